/*
 * Shows AED details in a dialog anchored to the bottom of the screen. A bean with several entries
 * is shown as a list through AedAdapter; a single entry is shown as a card in the device language.
 * The navigation button opens a confirmation dialog, then a choice of Google Maps or AMap, both
 * aimed at the bean's point geometry. A downward swipe on the content closes the dialog. aedBean
 * survives recreation through the saved state, and destruction is reported to the registered
 * listener.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.AedAdapter;
import com.ixrotix.user.bean.aedBean.AedBean;
import com.ixrotix.user.bean.aedBean.AedData;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.view.drawerView.ViewState_IA;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class AedDialogFragment extends DialogFragment {

    /**
     * Must be present before onCreateView, either from the constructor or from restored state, and
     * must hold at least one entry. The layout is chosen from its list size, and the single-entry
     * case reads index 0.
     */
    public AedBean aedBean;
    public AedDialogFragmentListener aedDialogFragmentListener;
    public TextView tv_marker_title;
    public TextView tv_marker_detail;
    public TextView tv_marker_detail_address;
    public TextView tv_marker_nav;
    public SwipeRecyclerView recyclerView;

    /**
     * Press and release coordinates used for swipe detection. move is the minimum vertical travel,
     * 50, that counts as a swipe.
     */
    public float x1 = 0;
    public float x2 = 0;
    public float y1 = 0;
    public float y2 = 0;
    public int move = 50;

    /**
     * Used when the framework recreates the fragment; aedBean is then refilled from the saved
     * state in onCreate.
     */
    public AedDialogFragment() {
    }

    public AedDialogFragment(AedBean aedBean) {
        this.aedBean = aedBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        if (savedInstanceState != null) {
            // Reads back the bean that onSaveInstanceState stored under the same "aedBean" key.
            aedBean = (AedBean) savedInstanceState.getSerializable("aedBean");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("aedBean", aedBean);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_many_aed);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom, full width, with the background dimmed to 80%.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;
        // More than one entry gives the list layout; otherwise the single card is built.
        if (aedBean.getDataList().size() > 1) {
            view = inflater.inflate(R.layout.fragment_many_aed, container, false);
            recyclerView = view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            AedAdapter adapter = new AedAdapter(aedBean.getDataList(), getContext());
            recyclerView.setAdapter(adapter);
            tv_marker_nav = view.findViewById(R.id.tv_marker_nav);
            // In the list layout the title and address views are never looked up, so they stay
            // null, and showNavigation then uses an empty message and a null title.
            tv_marker_nav.setOnClickListener(v -> showNavigation());
        } else {
            view = inflater.inflate(R.layout.fragment_one_aed, container, false);
            tv_marker_title = view.findViewById(R.id.tv_marker_title);
            tv_marker_detail = view.findViewById(R.id.tv_marker_detail);
            tv_marker_detail_address = view.findViewById(R.id.tv_marker_detail_address);
            tv_marker_nav = view.findViewById(R.id.tv_marker_nav);
            AedData aedData = (AedData) aedBean.getDataList().get(0);
            String title = "";
            String detail = "";
            String address = "";
            // The device language code picks one of three text sets. Any other code leaves title,
            // detail and address as empty strings.
            switch (DeviceUtil.getLanguage()) {
                case "ZH-MO":
                    title = aedData.getAEDNameTC();
                    detail = aedData.getDetailedLocationOfAEDInstalledTC();
                    address = aedData.getAEDAddressTC();
                    break;
                case "en-US":
                    title = aedData.getAEDName();
                    detail = aedData.getDetailedLocationOfTheAEDInstalled();
                    address = aedData.getAEDAddress();
                    break;
                case "zh-CN":
                    title = aedData.getAEDNameSC();
                    detail = aedData.getDetailedLocationOfAEDInstalledSC();
                    address = aedData.getAEDAddressSC();
                    break;
                default:
                    break;
            }
            tv_marker_title.setText(title);
            tv_marker_detail.setText(detail);
            tv_marker_detail_address.setText(address);
            tv_marker_nav.setOnClickListener(v -> {
                showNavigation();
            });
        }

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {    //获取按下时的坐标
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {      //获取离开时的坐标
                    x2 = event.getX();
                    y2 = event.getY();
                    // The two comparisons together mean the vertical travel is greater than the
                    // horizontal travel in either direction. For example, down at (100, 300) and
                    // up at (120, 200) gives dy 100 > 50 and > 20, so the upward swipe is consumed
                    // without further action.
                    if ((y1 - y2) > move && (y1 - y2 > (x1 - x2)) && (y1 - y2 > (x2 - x1))) {   //屏幕从下向上滑动
                        return true;
                    }

                    // Same rule downward. Down at (100, 200) and up at (90, 320) gives dy 120 > 50
                    // and > 10, so the dialog is dismissed.
                    if ((y2 - y1) > move && (y2 - y1 > (x1 - x2)) && (y2 - y1 > (x2 - x1))) {    //屏幕从上向下滑动
                        dismiss();
                    }

                }
                return true;//可以根据实际需求更改这里 如果改为false，底下的view将抢占事件
            }
        });

        // Safe to call getDialog() here for the same reason as in other dialog fragments:
        // onCreateDialog has already run.
        ViewState_IA.m(0, getDialog().getWindow());

        return view;
    }

    /**
     * Shows a confirmation dialog, then a choice of map app. The message and the destination name
     * are read from the single-entry text views; a point with several entries has neither.
     */
    public final void showNavigation() {
        MessageDialog messageDialog = new MessageDialog(getContext());
        messageDialog.setTitle(getString(R.string.sos_navigation)).setMessage(tv_marker_detail_address == null ? "" : tv_marker_detail_address.getText().toString()).setPositive(getString(R.string.sos_user_define)).setCancel(getString(R.string.sos_user_cancel)).setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                messageDialog.dismiss();
                String title = getString(R.string.sos_choose_a_map_navi);
                ArrayList<String> navigation = new ArrayList<>();
                navigation.add(getString(R.string.sos_google_map_title));
                navigation.add(getString(R.string.sos_a_map_title));
                BottomListDialogFragment bottomListDialogFragment = new BottomListDialogFragment(title, navigation, -1);
                bottomListDialogFragment.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // Position 0 launches Google Maps and position 1 launches AMap, both with
                        // the bean geometry cast to Point. Either choice then dismisses this
                        // fragment.
                        if (position == 0) {
                            //Google
                            DeviceUtil.jumpToGoogleMapNavigation(getContext(), (Point) aedBean.getGeometry(), (String) (tv_marker_title == null ? null : tv_marker_title.getText()));
                            dismiss();
                        } else if (position == 1) {
                            //A Map
                            DeviceUtil.jumpToAMapNavigation(getContext(), (Point) aedBean.getGeometry(), (String) (tv_marker_title == null ? null : tv_marker_title.getText()));
                            dismiss();
                        }
                    }
                });
                // Uses the child fragment manager, so the picker is owned by this fragment.
                bottomListDialogFragment.show(getChildFragmentManager(), "bottomListDialogFragment");
            }

            @Override
            public void onCannelClick() {
                messageDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires on every destruction, including when the framework destroys the fragment to
        // recreate it.
        if (aedDialogFragmentListener != null) {
            aedDialogFragmentListener.onDestroy();
        }
    }

    public void setAedDialogFragmentListener(AedDialogFragmentListener aedDialogFragmentListener) {
        this.aedDialogFragmentListener = aedDialogFragmentListener;
    }

    public interface AedDialogFragmentListener {
        void onDestroy();
    }
}
