/*
 * Shows two tabs, friends and contacts, in a ViewPager whose pages come from MyTableViewAdapter,
 * and overlays a tap-to-login panel when UserManager reports no user ID. All setup happens in
 * initView, which BaseFragment calls from onCreateView; initData and initNetworkChanged are left
 * empty.
 */
package com.ixrotix.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.LoginActivity;
import com.ixrotix.user.adapter.MyTableViewAdapter;
import com.ixrotix.user.manager.UserManager;

public class ContactFragment extends BaseFragment {


    public LinearLayout linNoLogin;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public TabLayout.Tab one;


    @Override
    public void initView(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.tab);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_vp);
        linNoLogin = view.findViewById(R.id.lin_no_login);

        // A user ID of 0 is treated as logged out: the panel is shown and tapping it opens
        // LoginActivity. The check only runs when the view is created, so a later login leaves the
        // panel visible until the view is rebuilt.
        if (UserManager.getInstance().getUserID()!=0){
            linNoLogin.setVisibility(View.GONE);
        }else {
            linNoLogin.setVisibility(View.VISIBLE);
            linNoLogin.setOnClickListener(view1 -> {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            });
        }

        String[] tabTitles = new String[]{getString(R.string.sos_friend_title), getString(R.string.sos_contact_title)};
        // The pages are managed by this fragment's child fragment manager.
        MyTableViewAdapter mMyPagerAdapter = new MyTableViewAdapter(getChildFragmentManager(), tabTitles);
        mViewPager.setAdapter(mMyPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, which is what makes
        // tab 0 available to getTabAt below.
        mTabLayout.setupWithViewPager(mViewPager);

        // Selects the first tab so the friends page is the one shown when the view is created.
        one = mTabLayout.getTabAt(0);
        one.select();
        // Every callback of this listener is empty, so tab changes are handled only by the
        // ViewPager link above.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("ContactFragment", "onResume: ");
    }

    @Override
    public void initData(Context context) {

    }


    @Override
    public int layoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void initNetworkChanged() {

    }
}
