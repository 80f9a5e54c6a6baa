/*
 * Shows the article upload screen as two swipeable tabs, one for uploading and one for the user's
 * own articles. initTabs builds matching lists of titles and fragments, gives both to a pager
 * adapter and links the tab bar to the pager. loadData has nothing to fetch.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hnyy.core.base.BaseActivity;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.TabViewPageAdapter;
import zalvolio.vsajz8.lly.core.app.fragment.article.MyArtcleFragment;
import zalvolio.vsajz8.lly.core.app.fragment.article.UploadArtFragment;
import zalvolio.vsajz8.lly.core.app.widget.Title;

import java.util.ArrayList;
import java.util.List;

public class UploadArtActivity extends BaseActivity {
    public Title title;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabViewPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_article;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        title = findViewById(R.id.title);
        tabLayout = findViewById(R.id.tab_upload);
        viewPager = findViewById(R.id.viewpager);
        title.setTitle("文章上传");
        initTabs();
    }

    @Override
    public void loadData() {

    }

    public final void initTabs() {
        // titles and fragments must keep the same length and order. Index 0 pairs the upload tab
        // with UploadArtFragment, and index 1 pairs the my-articles tab with MyArtcleFragment.
        List<String> titles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        titles.add("上传文章");
        titles.add("我的文章");
        fragments.add(new UploadArtFragment());
        fragments.add(new MyArtcleFragment());

        for (String tab : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }

        // A tab tap moves the pager to the page with the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pageAdapter = new TabViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager removes the tabs added above and recreates them from the adapter. It
        // then keeps tab and page selection in step in both directions, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
