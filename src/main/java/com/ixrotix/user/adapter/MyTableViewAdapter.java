/*
 * Supplies the pages of a tabbed pager. Page 1 is an EmergencyFragment and every other page is a
 * FriendFragment. The page count and titles both come from the titles array.
 */
package com.ixrotix.user.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrotix.user.fragment.EmergencyFragment;
import com.ixrotix.user.fragment.FriendFragment;

public class MyTableViewAdapter extends FragmentPagerAdapter {
    public final String[] mTitles;

    public MyTableViewAdapter(@NonNull FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. With three titles, positions 0 and 2 would both get a
        // FriendFragment.
        if (position == 1) {
            return new EmergencyFragment();
        }else {
            return new FriendFragment();
        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have an entry for every position the pager asks about.
        return mTitles[position];
    }
}
