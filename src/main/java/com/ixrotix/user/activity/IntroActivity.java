/*
 * Shows a five-page intro pager with a next arrow and a skip action. Skipping opens LoginActivity
 * and finishes this screen. The arrow moves forward one page and hides on the last page. initData
 * calls UserManager.setIntro(false) each time it runs, before the user pages through or skips.
 */
package com.ixrotix.user.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrotix.user.R;
import com.ixrotix.user.adapter.IntroPagerAdapter;
import com.ixrotix.user.manager.UserManager;

/**
 * app进入页面
 */
public class IntroActivity extends BaseActivity{

    public ViewPager viewPager;
    public IntroPagerAdapter adapter;
    public TextView tv_arrow;

    /**
     * The arrow's limit of 4 and the last-page check in onPageSelected both depend on this array
     * holding five layouts.
     */
    public int[] layouts = new int[]{R.layout.intro_page1,R.layout.intro_page2
    ,R.layout.intro_page3,R.layout.intro_page4,R.layout.intro_page5};

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_intro;
    }

    @Override
    public String initTitle() {
        isHaveBack = false;
        return getString(R.string.sos_map_hksos);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_arrow = (TextView) findViewById(R.id.tv_arrow);

        tv_arrow.setOnClickListener(view -> {
            int i = viewPager.getCurrentItem();
            // Advances with animation from pages 0 to 3 only. On page 4, the last, the click does
            // nothing.
            if (i < 4) viewPager.setCurrentItem(i + 1, true);
        });

        adapter = new IntroPagerAdapter(layouts,this);
        //监听按钮
        adapter.setIntroPagerAdapterListener(() -> {
            //页面直接跳过此页面
            Intent intro = new Intent(IntroActivity.this, LoginActivity.class);
            // finish removes the intro, so going back from LoginActivity does not return to it.
            startActivity(intro);
            finish();
        });
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
                Log.e(TAG, "onPageScrolled: "+ pos );
            }

            @Override
            public void onPageSelected(int pos) {
                // The last index comes from layouts.length, so with five layouts the arrow hides
                // on index 4 and shows again on any other page.
                if(pos == layouts.length-1) {
                    tv_arrow.setVisibility(View.GONE);
                }else {
                    tv_arrow.setVisibility(View.VISIBLE);

                }
                Log.e(TAG, "onPageSelected: "+ pos );
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
    }

    @Override
    public void initData() {
        // Set as soon as data is initialised, not when the user reaches the end or skips.
        UserManager.getInstance().setIntro(false);
    }
}
