/*
 * Shows a two-tab withdrawal screen: the first tab loads the page at the "url" extra and the
 * second the page at the "urlHistory" extra, each in a web fragment from ArticleListManager.
 * setupTabs builds the titles and fragments in matching order and hands both lists to
 * TabViewPageAdapter, so indexes 0 and 1 must stay aligned between them.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hnyy.core.base.BaseActivity;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.TabViewPageAdapter;
import zalvolio.vsajz8.lly.core.app.widget.ArticleListManager;
import zalvolio.vsajz8.lly.core.app.widget.Title;

import java.util.ArrayList;
import java.util.List;

public class CashActivity extends BaseActivity {

    public Title titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabViewPageAdapter pagerAdapter;
    /**
     * Read from the launching intent; it is null when the extra is absent and is passed as is to
     * the fragment.
     */
    public String url;
    public String urlHistory;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title);
        tabLayout = findViewById(R.id.cash_tab);
        viewPager = findViewById(R.id.viewpager);

        url = getIntent().getStringExtra("url");
        urlHistory = getIntent().getStringExtra("urlHistory");

        titleBar.setTitle("提现");
        // Runs after both URLs are read, because the fragments are created from them.
        setupTabs();
    }

    public final void setupTabs() {
        List<String> tabTitles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        String title = "我要提现";
        tabTitles.add(title);
        // setupWithViewPager at the end replaces these tabs with ones built from the adapter's
        // page titles, so tabTitles decides what is shown.
        tabLayout.addTab(tabLayout.newTab().setText(title));
        BaseFragment fragment = ArticleListManager.newInstanceOfInviteWeb(url);
        fragments.add(fragment);

        title = "提现记录";
        tabTitles.add(title);
        tabLayout.addTab(tabLayout.newTab().setText(title));
        fragment = ArticleListManager.newInstanceOfInviteWeb(urlHistory);
        fragments.add(fragment);

        // Tapping a tab moves the pager to the same index.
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
        // The fragment manager keeps the two pages' fragments; the lists must stay the same
        // length.
        pagerAdapter = new TabViewPageAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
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

        // Links tabs and pager both ways, so a swipe also moves the selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }
}
