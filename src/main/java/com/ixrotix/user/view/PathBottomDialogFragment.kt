/*
 * Shows a full-screen bottom sheet that holds four route lists (recommended, customized, history,
 * selected) in a tabbed pager, plus a search box that filters the list on the current tab.
 * setupDialog inflates the layout, builds the four fragments and routes their callbacks to
 * onChangedListener. The show listener in onCreateDialog then gets the sheet behavior and opens it
 * half or fully expanded, depending on `expanded`. Each sheet state change resizes the pager,
 * swipes on the bottom bar expand or dismiss the sheet, and `index` tracks the selected page so
 * search() knows which fragment to filter.
 */
package com.ixrotix.user.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import biz.laenger.android.vpbs.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.ixrotix.user.R
import com.ixrotix.user.adapter.RouteSelectStateVPAdapter
import com.ixrotix.user.bean.EditRouteRowBean
import com.ixrotix.user.fragment.MultiCallbackAdapter
import com.ixrotix.user.fragment.RouteCustomizeFragment
import com.ixrotix.user.fragment.RouteHistoryFragment
import com.ixrotix.user.fragment.RouteRecommendFragment
import com.ixrotix.user.fragment.RouteSelectedFragment
import com.ixrotix.user.util.InputFilterUtil
import com.ixrotix.user.util.StringUtil
import java.util.ArrayList
import me.jessyan.autosize.utils.AutoSizeUtils

class PathBottomDialogFragment : BottomSheetDialogFragment() {
    @JvmField
    var onChangedListener: OnChangedListener? = null
    /**
     * Assigned only in the dialog's show listener, so anything that reads it, such as the swipe-up
     * handler, must run after the dialog has been shown.
     */
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Read once when the dialog is shown to pick the starting sheet state. setExpanded sets it to
     * true and onDestroy sets it back to false.
     */
    @JvmField
    var expanded = false
    /**
     * x1/y1 hold the touch-down point and x2/y2 the touch-up point on the bottom bar, compared in
     * pixels when the finger lifts.
     */
    @JvmField
    var x1 = 0f
    @JvmField
    var x2 = 0f
    @JvmField
    var y1 = 0f
    @JvmField
    var y2 = 0f
    /**
     * Minimum vertical travel, in pixels, before a gesture counts as a swipe.
     */
    @JvmField
    var move = 50
    lateinit var tv_expand_line: TextView
    lateinit var lin_title: LinearLayout
    lateinit var ll_bottom_view: LinearLayout
    lateinit var viewPager: CustomViewPager
    lateinit var tabLayout: TabLayout
    lateinit var fragmentList: ArrayList<Fragment>

    lateinit var titleList: ArrayList<String>
    lateinit var tv_back: ImageView
    lateinit var im_delete: ImageView
    lateinit var et_search: EditText
    lateinit var recommendFragment: RouteRecommendFragment
    lateinit var customizeFragment: RouteCustomizeFragment
    lateinit var historyFragment: RouteHistoryFragment
    lateinit var selectedFragment: RouteSelectedFragment
    /**
     * Page position last reported by the pager, 0 to 3 in fragmentList order. search() uses it to
     * choose its target fragment.
     */
    @JvmField
    var index = 0
    interface OnChangedListener {
        fun changed()
        // The tabs report a changed selection as (null, null), so both may be null.
        fun startHiking(bean: EditRouteRowBean?, annotation: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here in onCreate, before onCreateDialog builds the dialog, so the
        // FullScreenDialog theme is in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // The design_bottom_sheet view is looked up once the dialog is shown, and the rest of
            // the sheet setup waits until then.
            dialog.setOnShowListener {
                mBottomSheetBehavior = BottomSheetBehavior.from(
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                )
                // Users cannot drag the sheet, so its state changes only through code such as the
                // swipe handler. Turning fit-to-contents off lets HALF_EXPANDED work as its own
                // state.
                mBottomSheetBehavior.isDraggable = false
                mBottomSheetBehavior.isFitToContents = false
                mBottomSheetBehavior.state =
                    if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED

                mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        Log.e("PathBottomDialogFragment", "onStateChanged: ---- $newState")
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                lin_title.visibility = View.VISIBLE
                                tv_expand_line.visibility = View.GONE
                                val params1 = viewPager.layoutParams as LinearLayout.LayoutParams
                                params1.height = LinearLayout.LayoutParams.MATCH_PARENT
                                viewPager.layoutParams = params1
                                viewPager.requestLayout()
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                lin_title.visibility = View.GONE
                                tv_expand_line.visibility = View.VISIBLE
                                val dm = DisplayMetrics()
                                // The half-expanded pager gets half the screen height minus 55dp.
                                // For example, with a 2000px screen and 55dp equal to 165px, the
                                // pager is 1000 - 165 = 835px tall.
                                activity!!.windowManager.defaultDisplay.getMetrics(dm)
                                val deviceHeight = dm.heightPixels
                                val params1 = viewPager.layoutParams as LinearLayout.LayoutParams
                                val height = AutoSizeUtils.dp2px(context, 55f)
                                params1.height = deviceHeight / 2 - height
                                viewPager.layoutParams = params1
                                viewPager.requestLayout()
                            }
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
        // The window is centred, full width and dimmed behind at 0.8.
        val window = dialog.window
        val params = window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.8f
        window.attributes = params
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this reset, a later show of the shared instance would open fully expanded even
        // if setExpanded had not been called again.
        expanded = false
    }

    /**
     * Needs setupDialog to have run, because it touches viewPager. It moves to page 1
     * (customized). The flag only affects the next show and does not change a sheet that is
     * already open.
     */
    fun setExpanded() {
        expanded = true
        viewPager.currentItem = 1
    }

    // Java callers use both the field and this setter; @JvmField makes no setter of its own.
    fun setOnChangedListener(listener: OnChangedListener?) {
        onChangedListener = listener
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // With cancel turned off and the key listener below, the back arrow (tv_back) and the
        // swipe-down gesture are the only ways this code closes the sheet.
        dialog.setCancelable(false)
        val contentView = View.inflate(context, R.layout.route_select_dialog, null)
        dialog.setContentView(contentView)
        tv_expand_line = contentView.findViewById<TextView>(R.id.tv_expand_line)!!
        lin_title = contentView.findViewById<LinearLayout>(R.id.lin_title)!!
        ll_bottom_view = contentView.findViewById<LinearLayout>(R.id.ll_bottom_view)!!
        im_delete = contentView.findViewById<ImageView>(R.id.im_delete)!!
        tv_back = contentView.findViewById<ImageView>(R.id.tv_back)!!
        et_search = contentView.findViewById<EditText>(R.id.et_search)!!
        et_search.filters = InputFilterUtil.filterNoEmoji(50)
        tabLayout = contentView.findViewById<TabLayout>(R.id.tablayout)!!
        viewPager = contentView.findViewById<CustomViewPager>(R.id.viewpager)!!
        viewPager.setPagingEnabled(false)
        lin_title.visibility = View.GONE

        fragmentList = ArrayList()
        recommendFragment = RouteRecommendFragment()
        // Each fragment's callback forwards its (bean, annotation) pair straight to
        // onChangedListener.startHiking, and does nothing when no listener is set.
        recommendFragment.type = 1
        recommendFragment.onFragmentListener = RouteRecommendFragment.OnFragmentListener { bean, annotation ->
            onChangedListener?.startHiking(bean, annotation)
        }
        customizeFragment = RouteCustomizeFragment()
        customizeFragment.type = 1
        customizeFragment.onFragmentListener = RouteCustomizeFragment.OnFragmentListener { bean, annotation ->
            onChangedListener?.startHiking(bean, annotation)
        }

        historyFragment = RouteHistoryFragment()
        historyFragment.type = 1
        historyFragment.onFragmentListener = RouteHistoryFragment.OnFragmentListener { bean, annotation ->
            onChangedListener?.startHiking(bean, annotation)
        }

        selectedFragment = RouteSelectedFragment()
        selectedFragment.type = 1
        // The selected tab triggers changed() only when it reports a null bean. Its non-null beans
        // are dropped and it never calls startHiking.
        selectedFragment.onFragmentListener = RouteSelectedFragment.OnFragmentListener { bean, text ->
            if (onChangedListener != null && bean == null) onChangedListener!!.changed()
        }
        // When the selected tab's badge changes, this updates the badge and reloads the customized
        // and history lists, so those tabs stay in step.
        selectedFragment.onBadgeUpdateListener = RouteSelectedFragment.OnBadgeUpdateListener {
            MultiCallbackAdapter(this).updateBadge(it)
            customizeFragment.tripRoutePlanList()
            historyFragment.getHistoryList()
        }

        fragmentList.add(recommendFragment)
        fragmentList.add(customizeFragment)
        fragmentList.add(historyFragment)
        fragmentList.add(selectedFragment)
        titleList = ArrayList()
        titleList.add(getString(R.string.sos_recommend))
        titleList.add(getString(R.string.sos_customize))
        titleList.add(getString(R.string.sos_history))
        titleList.add(getString(R.string.sos_selected))

        val mAdapter = RouteSelectStateVPAdapter(childFragmentManager, fragmentList, titleList)
        viewPager.adapter = mAdapter
        // A limit of 4 is more than the three neighbours of any of the 4 pages, so every fragment
        // stays alive for search() to call. Pager state is not saved or restored.
        viewPager.offscreenPageLimit = 4
        viewPager.isSaveEnabled = false
        tabLayout.setupWithViewPager(viewPager)
        BottomSheetUtils.setupViewPager(viewPager)

        // Swipe up on the bottom bar expands the sheet, swipe down dismisses it
        ll_bottom_view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                x1 = event.x
                y1 = event.y
            }
            if (event.action == MotionEvent.ACTION_UP) {
                x2 = event.x
                y2 = event.y
                // Swipe-up example: down at y=800, up at y=700, with x moving 30. Vertical travel
                // is 100, which is more than move (50) and more than 30 in either horizontal
                // direction, so the sheet expands. The pager is set to full height first, before
                // the state change.
                if (y1 - y2 > move && (y1 - y2) > (x1 - x2) && (y1 - y2) > (x2 - x1)) {
                    val params1 = viewPager.layoutParams as LinearLayout.LayoutParams
                    params1.height = LinearLayout.LayoutParams.MATCH_PARENT
                    viewPager.layoutParams = params1
                    viewPager.requestLayout()
                    mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    return@setOnTouchListener true
                }
                // Mirror of the upward check: a mostly vertical downward travel of more than move
                // dismisses the dialog.
                if (y2 - y1 > move && (y2 - y1) > (x1 - x2) && (y2 - y1) > (x2 - x1)) {
                    dismiss()
                }
            }
            // Returning true for every event keeps the gesture on this view, so ACTION_UP arrives
            // after ACTION_DOWN.
            true
        }
        // HOME and BACK are consumed and every other key passes through.
        getDialog()!!.setOnKeyListener { dialog1: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) return@setOnKeyListener true
            false
        }

        tv_back.setOnClickListener {
            dismiss()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
            // Switching pages reruns the current query on the newly selected fragment. An empty
            // box skips the rerun, so the previous fragment keeps whatever filter it last
            // received.
            override fun onPageSelected(position: Int) {
                index = position
                if (et_search.text.toString().isEmpty()) return
                search(et_search.text.toString())
            }
        })

        // The tab callbacks only log. Page tracking happens in the pager listener above.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.e("PathBottomDialogFragment", "onTabSelected: ${tab.position}")
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                Log.e("PathBottomDialogFragment", "onTabUnselected: ${tab.position}")
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                Log.e("PathBottomDialogFragment", "onTabReselected: ${tab.position}")
            }
        })

        im_delete.setOnClickListener(`ForMySOSDialog$$ExternalSyntheticLambda0`(this, 4))
        // Focus is restored on every touch because afterTextChanged makes the field unfocusable
        // once it is emptied. Returning false lets the EditText still handle the touch itself.
        et_search.setOnTouchListener {
            _, _ ->
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            et_search.requestFocus()
            false
        }

        et_search.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e("PathBottomDialogFragment", "onTextChanged: $s=start=$start=before=$before=count=$count")
            }

            // An empty box hides the delete icon and drops focusability. The empty query is still
            // passed to search(), so the current tab receives it like any other query.
            override fun afterTextChanged(s: Editable) {
                Log.e("PathBottomDialogFragment", "afterTextChanged: ${s.toString()}")
                if (StringUtil.isEmpty(s.toString())) {
                    im_delete.visibility = View.GONE
                    et_search.isFocusable = false
                } else {
                    im_delete.visibility = View.VISIBLE
                }
                Log.e("PathBottomDialogFragment", "afterTextChanged: $index")
                search(s.toString())
            }
        })

    }

    /**
     * Sends the query to the fragment at `index`. Any value outside 0 to 3 does nothing.
     */
    private fun search(query: String) {
        when (index) {
            0 -> {
                recommendFragment.dataFilterSearch(query)
            }
            1 -> {
                customizeFragment.dataFilterSearch(query)
            }
            2 -> {
                historyFragment.dataFilterSearch(query)
            }
            3 -> {
                selectedFragment.dataFilterSearch(query)
            }
        }
    }

    companion object {
        @JvmField
        var pathBottomDialogFragment: PathBottomDialogFragment? = null

        @JvmStatic
        fun newInstance(): PathBottomDialogFragment {
            // After the first call this keeps returning the same instance, because nothing here
            // clears it. Its listener and fields therefore carry over between uses.
            if (pathBottomDialogFragment == null) {
                pathBottomDialogFragment = PathBottomDialogFragment()
            }
            return pathBottomDialogFragment!!
        }
    }
}
