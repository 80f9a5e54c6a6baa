/*
 * Shows two tabs, each a web page fragment that ArticleListManager builds from a URL held in
 * ConfigCache, paged by a ViewPager under a TabLayout. initView sets a white status bar with dark
 * icons and looks up both widgets. initData, which uses them, therefore relies on running after
 * initView. onHiddenChanged reapplies the bar style whenever the fragment is shown again.
 */
package zalvolio.vsajz8.lly.core.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hnyy.core.base.BaseFragment;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.adapter.TabViewPageAdapter;
import zalvolio.vsajz8.lly.core.app.widget.ArticleListManager;

import java.util.ArrayList;
import java.util.List;

import app.util.ConfigCache;

public class InviteFragment extends BaseFragment {

    public TabLayout tabLayout;

    public ViewPager viewPager;
    public TabViewPageAdapter tabAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite, null);
    }

    @Override
    public void initData() {
        // The title list and the fragment list are matched by index, so entry 0 of each forms the
        // first tab; adding to one list without the other misaligns the tabs.
        List<String> pageTitles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();

        pageTitles.add("邀请徒弟");
        // setupWithViewPager below rebuilds the tabs from the adapter's titles, so the labels
        // shown come from pageTitles.
        tabLayout.addTab(tabLayout.newTab().setText("邀请徒弟"));
        fragments.add(ArticleListManager.newInstanceOfInviteWeb(ConfigCache.getInstance().getStUrl()));

        pageTitles.add("我的徒弟");
        tabLayout.addTab(tabLayout.newTab().setText("我的徒弟"));
        fragments.add(ArticleListManager.newInstanceOfInviteWeb(ConfigCache.getInstance().getStChildUrl()));


        // tab 监听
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

        // viewpager
        tabAdapter = new TabViewPageAdapter(getChildFragmentManager(), fragments, pageTitles);
        viewPager.setAdapter(tabAdapter);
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
        tabLayout.setupWithViewPager(viewPager);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // LIGHT_STATUS_BAR gives dark icons on the white bar; this overwrites the flags that
        // CashFragment sets on the shared window.
        getActivity().getWindow().setStatusBarColor(getActivity().getColor(R.color.white));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        tabLayout = view.findViewById(R.id.invite_tab);
        viewPager = view.findViewById(R.id.viewpager);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplied on every show because another fragment may have changed the shared window's
        // bar while this one was hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().getWindow().setStatusBarColor(getActivity().getColor(R.color.white));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
