/*
 * Shows a bottom card for a planned route: a color swatch and line, the route name, and a travel
 * time estimated from the summed distance between consecutive route points. Two buttons forward
 * the route to a PlanPathCardOnStartHikingClickListener. One hides the route and closes the card,
 * and the other starts the hike and leaves the card open. A downward swipe on the card closes it,
 * and when the fragment is destroyed the listener is told through deselected.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.bean.PointBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.BitmapUtil;
import com.ixrotix.user.util.ButtonUtils;
import com.ixrotix.user.util.LocationUtils;
import com.ixrotix.user.util.StringUtil;
import com.ixrotix.user.util.TimeUtil;
import com.ixrotix.user.view.drawerView.ViewState_IA;

import java.util.List;

public class PlanPathCardDialogFragment extends DialogFragment {

    /**
     * Coordinates of the last down and up touch events, shared between calls of the touch listener
     * so that the up event can be compared with the down position.
     */
    public float x1 = 0;
    public float x2 = 0;
    public float y1 = 0;
    public float y2 = 0;
    /**
     * Minimum vertical travel, in touch pixels, for a gesture to count as a swipe.
     */
    public int move = 50;
    public EditRouteRowBean routeRowBean;
    public TextView tv_hidden_path;
    public TextView tv_quick_start;
    public TextView tv_plan_time;
    public TextView tv_marker_title;
    public PlanPathCardDialogFragment.PlanPathCardOnStartHikingClickListener planPathCardOnStartHikingClickListener;


    /**
     * With this constructor routeRowBean stays null, and onCreateView skips every route field.
     */
    public PlanPathCardDialogFragment(){
        UserManager.getInstance();
    }

    /**
     * The route is read in onCreateView and passed back unchanged to each listener call.
     */
    public PlanPathCardDialogFragment(EditRouteRowBean routeRowBean){
        UserManager.getInstance();
        this.routeRowBean = routeRowBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the two permission dialogs, this card can be closed by a back press.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_plan_path_card);
        dialog.setCanceledOnTouchOutside(true);

        // 设置对话框的位置和样式改变弹窗大小
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        return dialog;
    }



    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_path_card, container, false);

        ImageView tv_circle = view.findViewById(R.id.tv_circle);
        View colorLine = view.findViewById(R.id.color_line);
        tv_hidden_path = view.findViewById(R.id.tv_hidden_path);
        tv_quick_start = view.findViewById(R.id.tv_quick_start);
        tv_plan_time = view.findViewById(R.id.tv_plan_time);
        tv_marker_title = view.findViewById(R.id.tv_marker_title);

        if(null != routeRowBean){
            String color = routeRowBean.getColor();
            if(!StringUtil.isEmpty(color)){
                // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, and throws
                // IllegalArgumentException for anything else. The check above only filters out
                // strings that StringUtil.isEmpty rejects.
                tv_circle.setImageBitmap(BitmapUtil.createBitmapCircle2(Color.parseColor(color), 8));
                colorLine.setBackgroundColor(Color.parseColor(color));
            }
            List<PointBean> pointBeans = routeRowBean.getPointList();

            // 由路线总距离估算计划用时
            float totalDistance = 0;
            // With no points or only one point there is no pair to measure, so the sum stays 0 and
            // the card shows the conversion of 0 minutes.
            if(null != pointBeans && pointBeans.size() != 0){
                Point prePoint = null;
                for(int i = 0 ; i < pointBeans.size() ; i++){
                    String longitude = pointBeans.get(i).getLongitude();
                    String latitude = pointBeans.get(i).getLatitude();
                    // Coordinates are stored as strings, longitude first. Double.parseDouble
                    // throws on null or non-numeric values, which would abort onCreateView.
                    Point currentPoint = Point.fromLngLat(Double.parseDouble(longitude), Double.parseDouble(latitude));
                    // The first point only seeds prePoint, and each later point adds the leg from
                    // its predecessor, so n points give n-1 legs.
                    if (i > 0) {
                        // 累加当前点到上一个点的距离
                        totalDistance += LocationUtils.distanceTo(prePoint, currentPoint);
                    }
                    prePoint = currentPoint;
                }
            }
            // The cast binds before the division: the sum is truncated to an int, then
            // integer-divided by 60, and the quotient is passed as minutes. For example, a sum of
            // 7250.9 becomes 7250, then 120, which is passed on as 120 minutes.
            String timeString = TimeUtil.convertMinutesToHoursAndMinutes((int) totalDistance / 60);
            tv_plan_time.setText(timeString);
            tv_marker_title.setText(routeRowBean.getName());

        }
        tv_hidden_path.setOnClickListener(v->{
            // The tap is handled only when ButtonUtils.isFastDoubleClick returns false for this
            // view id. The card then closes whether or not a listener is set.
            if(!ButtonUtils.isFastDoubleClick(R.id.tv_hidden_path)){
                if(null != planPathCardOnStartHikingClickListener){
                    planPathCardOnStartHikingClickListener.hidden(routeRowBean);
                }
                this.dismiss();
            }
        });
        // Unlike hiding, starting the hike leaves the card open.
        tv_quick_start.setOnClickListener(v->{
            if(!ButtonUtils.isFastDoubleClick(R.id.tv_quick_start)){
                if(null != planPathCardOnStartHikingClickListener){
                    planPathCardOnStartHikingClickListener.startHiking(routeRowBean);
                }

            }
        });
        // Returns true for every event, so the view keeps receiving the touch stream after
        // ACTION_DOWN and sees the matching ACTION_UP.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //当手指按下的时候
                x1 = event.getX();
                y1 = event.getY();
            }
            if(event.getAction() == MotionEvent.ACTION_UP) {
                //当手指离开的时候
                x2 = event.getX();
                y2 = event.getY();
                // A gesture counts as a swipe only when the vertical travel exceeds move and also
                // exceeds the horizontal travel in either direction. For a down at (100,300) and
                // an up at (110,380), y2-y1 is 80, which beats 50, 10 and -10, so the card closes;
                // an upward swipe of the same size does nothing.
                if (y1 - y2 > move && y1 - y2 > x1 - x2 && y1 - y2 > x2 - x1) {
                    //上滑 不做处理
                } else if (y2 - y1 > move && y2 - y1 > x1 - x2 && y2 - y1 > x2 - x1) {
                    //下滑 关闭弹窗
                    this.dismiss();
                }
            }
            return true;

        });
        ViewState_IA.m( 0, getDialog().getWindow());
        return view;
    }


    @Override
    public void onDestroy() {
        // deselected fires on every destroy, whether a button, a swipe or something else closed
        // the card.
        if(null != planPathCardOnStartHikingClickListener){
            planPathCardOnStartHikingClickListener.deselected();
        }
        super.onDestroy();
    }

    public void setPlanPathCardOnStartHikingClickListener(PlanPathCardDialogFragment.PlanPathCardOnStartHikingClickListener  planPathCardOnStartHikingClickListener){
        this.planPathCardOnStartHikingClickListener = planPathCardOnStartHikingClickListener;
    }


    public interface PlanPathCardOnStartHikingClickListener{
        /**
         * 开始户外程序
         * **/
        void startHiking(EditRouteRowBean routeRowBean);

        void hidden(EditRouteRowBean routeRowBean);

        /*
         * 弹框销毁时调用
         */
        void deselected();
    }

}
