/*
 * Bottom-anchored dialog that shows details for one map feature and lets the user call its number
 * or navigate to it with a map app. newInstance hands out one shared static instance. onCreateView
 * inflates the layout and binds the view fields, so setMarkerType must run after it, because it
 * writes straight into those views. setMarkerType chooses GeoJSON properties by marker type and
 * device language, fills the texts and icons, and wires two click flows: a call-confirmation
 * dialog and a confirm-then-choose-map dialog chain. A downward swipe or an outside tap dismisses
 * the dialog, and onDestroy forwards to the optional listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.fragment.CustomDialogFragment;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.view.drawerView.ViewState_IA;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import java.util.ArrayList;

public class LayerAnnotationDetailDialogFragment extends CustomDialogFragment {

    /**
     * Shared instance returned by newInstance. Once created it is reused, so fields such as
     * feature and the listener stay set from one showing to the next.
     */
    public static LayerAnnotationDetailDialogFragment layerAnnotationDetailDialogFragment;

    public TextView tv_marker_title;
    public LinearLayout tv_marker_detail_bg;
    public TextView tv_marker_detail;
    public TextView tv_marker_detail_address;
    public TextView tv_marker_type_icon, tv_marker_type_blue_icon, tv_marker_type, tv_marker_nav;
    public LinearLayout ll_marker_phone;

    /**
     * Optional owner callback. It is invoked from onDestroy only when non-null.
     */
    public LayerAnnotationDetailDialogListener layerAnnotationDetailDialogListener;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static LayerAnnotationDetailDialogFragment newInstance() {
        if (layerAnnotationDetailDialogFragment == null) {
            layerAnnotationDetailDialogFragment = new LayerAnnotationDetailDialogFragment();
        }
        return layerAnnotationDetailDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the window with no title bar, closing on an outside touch, anchored to the screen
        // bottom, at full width, with the content behind dimmed to 0.8.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_layer_annotation_detail);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.dimAmount = 0.8f;
        window.setAttributes(wlp);
        return dialog;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views that setMarkerType fills later. Until this runs those fields are null,
        // and setMarkerType would fail on them.
        View root = inflater.inflate(R.layout.fragment_layer_annotation_detail, container, false);
        tv_marker_title = root.findViewById(R.id.tv_marker_title);
        tv_marker_detail_bg = root.findViewById(R.id.tv_marker_detail_bg);
        tv_marker_detail = root.findViewById(R.id.tv_marker_detail);
        tv_marker_detail_address = root.findViewById(R.id.tv_marker_detail_address);
        tv_marker_type_icon = root.findViewById(R.id.tv_marker_type_icon);
        tv_marker_type_blue_icon = root.findViewById(R.id.tv_marker_type_blue_icon);
        tv_marker_type = root.findViewById(R.id.tv_marker_type);
        tv_marker_nav = root.findViewById(R.id.tv_marker_nav);
        ll_marker_phone = root.findViewById(R.id.ll_marker_phone);
        // Compares the ACTION_DOWN position with the ACTION_UP position. A gesture counts as
        // vertical only when its vertical travel is larger than move and larger than the
        // horizontal travel in either direction.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    // Example: down at (50,100) and up at (80,200) gives y2-y1 = 100, which beats
                    // move 50 and the horizontal 30, so the downward branch dismisses. The same
                    // gesture reversed matches the upward branch, which does nothing.
                    if (y1 - y2 > move && y1 - y2 > x1 - x2 && y1 - y2 > x2 - x1) {
                        //向上滑动
                    } else if (y2 - y1 > move && y2 - y1 > x1 - x2 && y2 - y1 > x2 - x1) {
                        //向下滑动
                        dismiss();
                    }
                }
                // Returning true consumes the gesture from ACTION_DOWN onward, which is what makes
                // the matching ACTION_UP reach this listener.
                return true;
            }
        });
        // getDialog() is dereferenced here, so the dialog from onCreateDialog must already exist
        // when the view is created.
        ViewState_IA.m(0, getDialog().getWindow());
        return root;
    }

    /**
     * Last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) coordinates in view pixels. move is the
     * minimum vertical travel in pixels for a swipe to count.
     */
    public float x1 = 0;
    public float x2 = 0;
    public float y1 = 0;
    public float y2 = 0;
    public int move = 50;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The owner is told only after the fragment's own teardown. With no listener set, nothing
        // is notified.
        if(layerAnnotationDetailDialogListener != null){
            layerAnnotationDetailDialogListener.onDestroy();
        }
    }

    /**
     * Feature from the latest setMarkerType call. The navigation chooser casts its geometry to
     * Point, so it must be a point feature.
     */
    public Feature feature;
    /**
     * Handles marker types 2, 3, 6 and 11. Any other value leaves every text empty and both icon
     * ids at 0. Must be called after onCreateView, since every view field is written without a
     * null check.
     */
    public void setMarkerType(int markerType, Feature feature){

        this.feature = feature;

        String markerTitle = "";
        String detail = "";
        String markerAddress = "";
        String phone = "";
        String typeContent = "";
        int typeBgRid = 0;
        int typeBlueIcon = 0;

        // Each branch matches this exactly and case-sensitively against "en-US", "zh-CN" and
        // "ZH-MO". Any other string falls to a default branch that blanks the title and address.
        String language = DeviceUtil.getLanguage();

        switch (markerType){
            // AED
            case 2:
                switch (language) {
                    case "en-US":
                        markerTitle = feature.getStringProperty("AED Name");
                        detail = feature.getStringProperty("Detailed location of the AED installed");
                        markerAddress = feature.getStringProperty("AED Address");
                        break;
                    case "zh-CN":
                        markerTitle = feature.getStringProperty("AED Name SC");
                        detail = feature.getStringProperty("Detailed location of the AED installed SC");
                        markerAddress = feature.getStringProperty("AED Address SC");
                        break;
                    case "ZH-MO":
                        markerTitle = feature.getStringProperty("AED Name TC");
                        detail = feature.getStringProperty("Detailed location of the AED installed TC");
                        markerAddress = feature.getStringProperty("AED Address TC");
                        break;
                    default:
                        markerTitle = "";
                        detail = "";
                        markerAddress = "";
                        break;
                }

                // Only the AED type shows the detail block. The other types hide it, so their
                // empty detail text is never seen.
                tv_marker_detail_bg.setVisibility(View.VISIBLE);
                typeContent = getString(R.string.sos_map_aed);
                typeBgRid = R.drawable.aed_tape;
                typeBlueIcon = R.drawable.map_aed;
                break;
            // hospital
            case 3:
                switch (language) {
                    case "en-US":
                        markerTitle = feature.getStringProperty("NAME_EN");
                        markerAddress = feature.getStringProperty("ADDRESS_EN");
                        // Hospitals and police stations are the types that read a phone number.
                        // AED never sets phone, so its call row is hidden.
                        phone = feature.getStringProperty("NSEARCH02_EN");
                        break;
                    case "zh-CN":
                        markerTitle = feature.getStringProperty("NAME_SC");
                        markerAddress = feature.getStringProperty("ADDRESS_SC");
                        phone = feature.getStringProperty("NSEARCH02_TC");
                        break;
                    case "ZH-MO":
                        markerTitle = feature.getStringProperty("NAME_TC");
                        markerAddress = feature.getStringProperty("ADDRESS_TC");
                        phone = feature.getStringProperty("NSEARCH02_TC");
                        break;
                    default:
                        markerTitle = "";
                        detail = "";
                        phone = "";
                        markerAddress = "";
                        break;
                }
                tv_marker_detail_bg.setVisibility(View.GONE);
                typeContent = getString(R.string.sos_map_cdo);
                typeBgRid = R.drawable.hospital_tape;
                typeBlueIcon = R.drawable.map_hospital;
                break;
            // police station
            case 6:
                switch (language) {
                    case "en-US":
                        markerTitle = feature.getStringProperty("NAME_EN");
                        markerAddress = feature.getStringProperty("ADDRESS_EN");
                        phone = feature.getStringProperty("NSEARCH02_EN");
                        break;
                    case "zh-CN":
                        markerTitle = feature.getStringProperty("NAME_TC");
                        markerAddress = feature.getStringProperty("ADDRESS_TC");
                        phone = feature.getStringProperty("NSEARCH02_EN");
                        break;
                    case "ZH-MO":
                        markerTitle = feature.getStringProperty("NAME_TC");
                        markerAddress = feature.getStringProperty("ADDRESS_TC");
                        phone = feature.getStringProperty("NSEARCH02_EN");
                        break;
                    default:
                        markerTitle = "";
                        detail = "";
                        // Unlike the other default branches, the police one still reads the phone,
                        // so the call row can appear for an unmatched language even though title
                        // and address are blank.
                        phone = feature.getStringProperty("NSEARCH02_EN");
                        markerAddress = "";
                        break;
                }
                tv_marker_detail_bg.setVisibility(View.GONE);
                typeContent = getString(R.string.sos_police_station);
                typeBgRid = R.drawable.map_display_police_station_selected;
                typeBlueIcon = R.drawable.map_display_police_station;
                break;
            // helplines
            case 11:
                switch (language) {
                    case "en-US":
                        // Helplines take the title from "No" in every language and never set
                        // phone, so their call row is hidden.
                        markerTitle = feature.getStringProperty("No");
                        markerAddress = feature.getStringProperty("Address");
                        break;
                    case "zh-CN":
                        markerTitle = feature.getStringProperty("No");
                        markerAddress = feature.getStringProperty("Address SC");
                        break;
                    case "ZH-MO":
                        markerTitle = feature.getStringProperty("No");
                        markerAddress = feature.getStringProperty("Address TC");
                        break;
                    default:
                        markerTitle = "";
                        detail = "";
                        phone = "";
                        markerAddress = "";
                        break;
                }
                tv_marker_detail_bg.setVisibility(View.GONE);
                typeContent = getString(R.string.sos_layers_helplines);
                // Example: TYPE equal to "New" selects sos_new_tape, and any other value selects
                // sos_tape. equals is called on the literal, so a missing property does not throw
                // here.
                typeBgRid = "New".equals(feature.getStringProperty("TYPE")) ? R.drawable.sos_new_tape : R.drawable.sos_tape;
                typeBlueIcon = R.drawable.map_display_police_station;
                break;
        }
        tv_marker_title.setText(markerTitle);
        tv_marker_detail.setText(detail);
        tv_marker_detail_address.setText(markerAddress);
        // A resource id of 0, left over from an unhandled markerType, clears the background rather
        // than setting one.
        tv_marker_type_icon.setBackgroundResource(typeBgRid);
        tv_marker_type_blue_icon.setBackgroundResource(typeBlueIcon);
        tv_marker_type.setText(typeContent);

        // The number is stored as the row's tag and read back when clicked. A later setMarkerType
        // call that retags the row therefore changes what is dialled, even though the listener is
        // attached again.
        if(!StringUtil.isEmpty(phone)){
            ll_marker_phone.setTag(phone);
            ll_marker_phone.setVisibility(View.VISIBLE);
            ll_marker_phone.setOnClickListener(v -> {
                String p = (String)v.getTag();
                // The message is the prompt text followed by the number. The
                // LayerAnnotationDetailDialogFragment$2 handler dials on the positive button and
                // dismisses this dialog on either button.
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setTitle(getString(R.string.sos_hint_title_2))
                        .setMessage(getString(R.string.sos_hint_msg_2) + p)
                        .setPositive(getString(R.string.sos_user_define))
                        .setCancel(getString(R.string.sos_user_cCancel))
                        .setOnClickBottomListener(new LayerAnnotationDetailDialogFragment$2(this, p, messageDialog))
                        .show();

            });
        }else{
            // An empty number hides the call row.
            ll_marker_phone.setVisibility(View.GONE);
        }

        // The confirm dialog shows the currently displayed address. Confirming it opens a bottom
        // list for picking a map app.
        tv_marker_nav.setOnClickListener(view -> {
            MessageDialog messageDialog = new MessageDialog(getContext());
            messageDialog.setTitle(getString(R.string.sos_navigation))
                    .setMessage(tv_marker_detail_address.getText().toString())
                    .setPositive(getString(R.string.sos_user_define))
                    .setCancel(getString(R.string.sos_user_cancel))
                    .setOnClickBottomListener(new MessageDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            messageDialog.dismiss();

                            String subTitle = getString(R.string.sos_choose_a_map_navi);

                            // List positions follow this insertion order: 0 is the Google Maps
                            // entry and 1 the AMap entry. Reordering these adds requires changing
                            // the position checks in the click handler.
                            ArrayList<String> titleList = new ArrayList<>();
                            titleList.add(getString(R.string.sos_google_map_title));
                            titleList.add(getString(R.string.sos_a_map_title));

                            BottomListDialogFragment bottomListDialogFragment = new BottomListDialogFragment(subTitle, titleList, -1);
                            bottomListDialogFragment.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int position) {
                                    if (position == 0) {
                                        // Uses the saved feature's point and the displayed title
                                        // text. After handing off, dismiss() closes this whole
                                        // detail dialog, not just the list.
                                        DeviceUtil.jumpToGoogleMapNavigation(getContext(),
                                                (Point) feature.geometry(),
                                                (String) tv_marker_title.getText());
                                        dismiss();
                                    } else if (position == 1) {
                                        DeviceUtil.jumpToAMapNavigation(getContext(),
                                                (Point) feature.geometry(),
                                                (String) tv_marker_title.getText());
                                        dismiss();
                                    }
                                }
                            });
                            // Shown through the child fragment manager, so the list is nested
                            // under this dialog fragment.
                            bottomListDialogFragment.show(getChildFragmentManager(), "bottomListDialogFragment");
                        }

                        @Override
                        public void onCannelClick() {
                            messageDialog.dismiss();
                        }
                    })
                    .show();
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops the onDestroy notification.
     */
    public void setLayerAnnotationDetailDialogListener(LayerAnnotationDetailDialogListener layerAnnotationDetailDialogListener) {
        this.layerAnnotationDetailDialogListener = layerAnnotationDetailDialogListener;
    }

    /**
     * Callback the owner implements to learn that the fragment has been destroyed.
     */
    public interface LayerAnnotationDetailDialogListener {
        void onDestroy();
    }

}
