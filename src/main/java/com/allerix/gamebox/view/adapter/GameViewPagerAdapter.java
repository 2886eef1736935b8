/*
 * ViewPager adapter whose pages are the objects in one list and whose tab titles come from a
 * second list at the same index. Setting either list replaces it by reference and notifies the
 * pager.
 */
package com.allerix.gamebox.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面为Fragment的ViewPager适配器，标题作为页面标题
 */
public class GameViewPagerAdapter<T> extends FragmentPagerAdapter {
    /**
     * Starts empty so the pager shows zero pages before setArray is called.
     */
    private List<T> array = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public GameViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setArray(List<T> array) {
        this.array = array;
        notifyDataSetChanged();
    }

    public void setmTitleList(List<String> titleList) {
        this.mTitleList = titleList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment; any other T fails with ClassCastException here.
        return (Fragment) array.get(position);
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the page list, or this throws
        // IndexOutOfBoundsException.
        return mTitleList.get(position);
    }
}
