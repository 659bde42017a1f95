/*
 * FragmentPagerAdapter over a list the caller supplies: page i is fragments.get(i), and the page
 * count is the list size.
 */
package com.service.cmsh.moudles.user.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The shop's order tabs, one fragment a page.
 */
public class MyPageAdaper extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public MyPageAdaper(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is held by reference, so later changes by the caller alter the pages; the pager
        // sees them only after notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
