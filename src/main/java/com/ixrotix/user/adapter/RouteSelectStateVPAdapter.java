/*
 * Feeds a pager with fragments and tab titles from two parallel lists given at construction,
 * pairing fragmentList.get(i) with titleList.get(i). The page count comes only from fragmentList,
 * so titleList needs at least as many entries when it is non-null.
 */
package com.ixrotix.user.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RouteSelectStateVPAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragmentList; // 设置激活状态的fragment
    public List<String> titleList; // 保存标题的列表

    // 构造函数
    public RouteSelectStateVPAdapter(@NonNull FragmentManager fm, List<Fragment>fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    /**
     * The body is empty and does not call super, so the base adapter's own handling of a page
     * leaving the pager does not run.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    // 确定要展示的fragment界面个数
    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    // 确定每次展示界面执行的内容
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList == null ? null : fragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, every tab gets an empty title instead of failing.
        return titleList == null ? "" : titleList.get(position);
    }
}
