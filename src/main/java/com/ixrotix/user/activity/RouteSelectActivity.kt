/*
 * Lets the user pick a route from three tabbed lists and hands the choice back to the caller as
 * the activity result. The route passed in under "bean" is given to each fragment as the current
 * choice, and each fragment's listener stores the route tapped and calls finishActivity, which
 * returns it under "result". Text typed in the search box is forwarded to the filter of the page
 * at index, which follows the pager position. initView must run before initData and initListener,
 * since both use the views it looks up.
 */
package com.ixrotix.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixrotix.user.R
import com.ixrotix.user.adapter.RouteSelectStateVPAdapter
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.fragment.RouteCustomizeFragment
import com.ixrotix.user.fragment.RouteHistoryFragment
import com.ixrotix.user.fragment.RouteRecommendFragment
import com.ixrotix.user.util.EventUtil
import com.ixrotix.user.util.InputFilterUtil
import com.ixrotix.user.util.StringUtil
import com.ixrotix.user.view.CustomViewPager

class RouteSelectActivity : BaseActivity() {

    lateinit var im_delete: ImageView
    lateinit var tv_back: ImageView
    lateinit var et_search: EditText
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: CustomViewPager
    lateinit var recommendFragment: RouteRecommendFragment
    lateinit var customizeFragment: RouteCustomizeFragment
    lateinit var historyFragment: RouteHistoryFragment
    lateinit var fragmentList: ArrayList<Fragment>
    lateinit var titleList: ArrayList<String>
    /**
     * Position of the visible page, 0 to 2, in the same order as fragmentList; search and
     * afterTextChanged use it to pick which fragment gets the query.
     */
    var index = 0;
    /**
     * Route that will be returned; starts as the caller's route, or null when none was passed, and
     * is replaced by whatever a fragment reports.
     */
    var chooseRouteBean: EditRouteRowBean? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.activity_route_select
    }

    override fun initData() {
        // The cast is to a nullable type, so a missing extra leaves null rather than throwing.
        chooseRouteBean = intent.getSerializableExtra("bean") as EditRouteRowBean?

        fragmentList = ArrayList()
        recommendFragment = RouteRecommendFragment()
        recommendFragment.addTripFlag = true
        recommendFragment.chooseBean = chooseRouteBean
        // The name argument is ignored; picking a route stores it and closes the screen at once
        // with that route as the result.
        recommendFragment.onFragmentListener = RouteRecommendFragment.OnFragmentListener {
                routeBean, name ->
            chooseRouteBean = routeBean
            finishActivity()
        }
        customizeFragment = RouteCustomizeFragment()
        customizeFragment.addTripFlag = true
        customizeFragment.chooseBean = chooseRouteBean
        customizeFragment.onFragmentListener = RouteCustomizeFragment.OnFragmentListener {
                routeBean, name ->
            chooseRouteBean = routeBean
            finishActivity()
        }
        historyFragment = RouteHistoryFragment()
        historyFragment.chooseBean = chooseRouteBean
        historyFragment.onFragmentListener = object : RouteHistoryFragment.OnFragmentListener {

            override fun chooseRouteBean(routeBean: EditRouteRowBean, name: String) {
                chooseRouteBean = routeBean
                finishActivity()
            }
        }
        // This order fixes the page positions: 0 recommend, 1 customize, 2 history, matching
        // titleList and the index branches below.
        fragmentList.add(recommendFragment)
        fragmentList.add(customizeFragment)
        fragmentList.add(historyFragment)
        titleList = ArrayList()
        titleList.add(getString(R.string.sos_recommend))
        titleList.add(getString(R.string.sos_customize))
        titleList.add(getString(R.string.sos_history))

        var adapter = RouteSelectStateVPAdapter(supportFragmentManager, fragmentList, titleList)
        viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps both other pages attached, so each fragment keeps
        // its filtered state while off screen.
        viewPager.offscreenPageLimit = 3
        // The tabs are built from the pager's adapter and follow its page changes.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initView() {
        im_delete = findViewById<ImageView>(R.id.im_delete)!!
        tv_back = findViewById<ImageView>(R.id.tv_back)!!
        et_search = findViewById<EditText>(R.id.et_search)!!
        et_search.setFilters(InputFilterUtil.filterNoEmoji(50))
        tabLayout = findViewById<TabLayout>(R.id.tablayout)!!
        viewPager = findViewById<CustomViewPager>(R.id.viewpager)!!
        viewPager.setPagingEnabled(true)
    }


    // Filters the list of the currently selected tab
    private fun search(searchStr:String) {
        // Any index outside 0 to 2 filters nothing.
        when (index) {
            0->   recommendFragment.dataFilterSearch(searchStr)
            1->   customizeFragment.dataFilterSearch(searchStr)
            2->   historyFragment.dataFilterSearch(searchStr)
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        tv_back.setOnClickListener(BaseActivityLambda3(this, 1))
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // index is set first so the query below reaches the page now on screen.
                index = position
                // When a new tab is selected, the current query is reapplied to it so its list
                // matches the search box. An empty query resets its filter.
                if (et_search.text.toString().isEmpty()) {
                    search("")
                    return
                }
                search(et_search.text.toString())
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.e(TAG, "onTabSelected: " + tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Log.e(TAG, "onTabUnselected: " + tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.e(TAG, "onTabReselected: " + tab.position)
            }
        })
        // Clearing the text fires afterTextChanged with an empty string, which hides this icon and
        // resets the current tab's filter.
        im_delete.setOnClickListener {
            et_search.setText("")
        }
        // afterTextChanged makes the box unfocusable once it is empty, so focus is restored here
        // on touch; returning false lets the EditText still handle the touch itself.
        et_search.setOnTouchListener { view, motionEvent ->
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            et_search.requestFocus()
            false
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e(TAG, "onTextChanged: $s=start=$start=before=$before=count=$count")
            }
            override fun afterTextChanged(s: Editable?) {
                Log.e(TAG, "afterTextChanged: $s")
                if (StringUtil.isEmpty(s.toString())) {
                    im_delete.visibility = View.GONE
                    // Dropping focusability releases focus from the emptied box until the next
                    // touch.
                    et_search.isFocusable = false
                } else {
                    im_delete.visibility = View.VISIBLE
                }
                Log.e(TAG, "afterTextChanged: $index")
                // Only the visible tab is filtered on each edit; the other tabs catch up in
                // onPageSelected when they are shown.
                when (index) {
                    0 ->   recommendFragment.dataFilterSearch(s.toString())
                    1 ->   customizeFragment.dataFilterSearch(s.toString())
                    2 ->   historyFragment.dataFilterSearch(s.toString())
                }
            }
        })
    }

    /**
     * Reached for touches that no view consumed, such as taps on empty space, so these close the
     * soft keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val imm = (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        imm.hideSoftInputFromWindow(et_search.windowToken, 0)
        return super.onTouchEvent(event)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onMessageEvent(eventUtil: EventUtil?) {
        super.onMessageEvent(eventUtil)
    }

    /**
     * Back does not cancel: it returns RESULT_OK carrying the current route, which is still the
     * caller's own route, or null, if nothing was picked.
     */
    override fun onBackPressed() {
        finishActivity()
    }


    /**
     * Every way out of this screen comes through here, so the caller always gets RESULT_OK with
     * the route, possibly null, under the key "result".
     */
    fun finishActivity() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("result", chooseRouteBean)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


}
