/*
 * Feeds a ViewPager from two parallel lists the caller builds: the fragment and the title at one
 * index form one page, and the title list alone sets the page count.
 */
package cn.com.mirorix.yiyuan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of prebuilt fragments, each titled by the title at the same index.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public ContentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments must hold at least as many entries or getItem
        // throws for the last pages.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
