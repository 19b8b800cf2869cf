/*
 * Serves a list of fragments as pager pages, with each page's title taken from a second list at
 * the same index. Both lists are kept as passed in, not copied, so they must be the same length
 * and in page order. getCount follows the fragment list, so a shorter title list makes
 * getPageTitle throw for the pages it lacks.
 */
package com.telmefen.swrj.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telmefen.swrj.app.base.BaseFragment;

import java.util.ArrayList;

/**
 * Fragment pages with their titles.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> fragments;
    private final ArrayList<String> titles;

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
