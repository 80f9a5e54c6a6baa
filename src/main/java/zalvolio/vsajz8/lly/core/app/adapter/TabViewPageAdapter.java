/*
 * FragmentPagerAdapter over a caller-supplied list of BaseFragments, paired with titles by index.
 * getItem hands out the existing instances rather than creating new ones. Item ids follow the
 * instances, not the positions.
 */
package zalvolio.vsajz8.lly.core.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hnyy.core.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments with their tab titles; fragments and titles are paired by index. Pages get
 * setUserVisibleHint calls when selected.
 */
public class TabViewPageAdapter extends FragmentPagerAdapter {
    public List<BaseFragment> fragments;
    public List<String> titles;

    public TabViewPageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when no fragment with this item's id is in the FragmentManager
        // yet, and then adds the listed instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // titles must have at least as many entries, or getPageTitle throws for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * One id per fragment instance, so a new adapter on the same ViewPager does not pick up the
     * previous adapter's fragments, which stay in the FragmentManager under position-based tags.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}
