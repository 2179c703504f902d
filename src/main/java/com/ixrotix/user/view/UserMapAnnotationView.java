/*
 * A text view used as a map marker, whose size and background are chosen by an integer type and
 * which carries a point, a GeoJSON feature and labels for marker-tap handling. setType gives most
 * types fixed pixel sizes and drawable backgrounds. For type 8 the background is instead a bitmap
 * of the name built by BitmapUtil: setName draws it, and setSelected redraws it with other colours
 * when the marker is selected. setFeature must run before setType(11), because that branch reads
 * the feature's TYPE property.
 */
package com.ixrotix.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.ixrotix.user.R;
import com.ixrotix.user.bean.aedBean.AedBean;
import com.ixrotix.user.util.BitmapUtil;
import com.ixrotix.user.util.StringUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UserMapAnnotationView extends AppCompatTextView {

    /**
     * Data carried for whoever handles marker taps; these setters only store values, unlike
     * setName and setType, which also restyle the view.
     */
    public Point point;
    public Feature feature;
    public String name;
    public String pointName;
    public AedBean aedBean;
    public String time;
    public int type;
    /**
     * Marker diameter in dp; AutoSizeUtils.dp2px converts it for the display, so at density 2.0 it
     * becomes 60 px.
     */
    public static final int CIRCLE_WIDTH = 30;

    public UserMapAnnotationView(Context context) {
        this(context, null);
    }

    public UserMapAnnotationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMapAnnotationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AedBean getAedBean() {
        return aedBean;
    }

    public Feature getFeature() {
        return feature;
    }

    public String getName() {
        return name;
    }

    public Point getPoint() {
        return point;
    }

    public String getPointName() {
        return pointName;
    }

    public String getTime() {
        return time;
    }

    /**
     * The id the map screen stores under the markTag tag; its marker click handler looks the view
     * up by it.
     */
    public Object getMarkerId() {
        return getTag(R.string.markTag);
    }

    public int getType() {
        return type;
    }

    public void setAedBean(AedBean aedBean) {
        this.aedBean = aedBean;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    /**
     * Whatever the type, this builds a square bitmap of the converted size from name using
     * blue_color and white and sets it as the background; for type 8 this is the unselected look
     * that setSelected restores.
     */
    public void setName(String name) {
        this.name = name;
        int max = AutoSizeUtils.dp2px(getContext(), CIRCLE_WIDTH);
        setWidth(max);
        setHeight(max);
        Bitmap bitmapUserLocation = BitmapUtil.createBitmapUse(R.color.blue_color, R.color.white, name, max);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapUserLocation);
        setBackgroundDrawable(drawable);
    }

    @Override
    public void setSelected(boolean selected) {
        int max = AutoSizeUtils.dp2px(getContext(), CIRCLE_WIDTH);
        // For type 8, a selected marker with a non-empty name gets a white and black bitmap, and
        // any other case redraws the blue_color and white one. This branch does not call super, so
        // the view's selected state is left unchanged for type 8.
        if (type == 8) {
            if (!StringUtil.isEmpty(name) && selected) {
                setWidth(max);
                setHeight(max);
                Bitmap bitmapUserLocation = BitmapUtil.createBitmapUse(R.color.white, R.color.black, name, max);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapUserLocation);
                setBackgroundDrawable(drawable);
            } else {
                setWidth(AutoSizeUtils.dp2px(getContext(), CIRCLE_WIDTH));
                setHeight(AutoSizeUtils.dp2px(getContext(), CIRCLE_WIDTH));
                Bitmap bitmapUserLocation = BitmapUtil.createBitmapUse(R.color.blue_color, R.color.white, name, max);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapUserLocation);
                setBackgroundDrawable(drawable);
            }
        } else {
            super.setSelected(selected);
        }
    }

    public void setType(int type) {
        this.type = type;
        // Sizes in the branches below are raw pixels, not dp, except for type 1, which uses the
        // converted CIRCLE_WIDTH; for example, type 2 is 90 by 116 px at any density.
        if (type == 1) {
            int max = AutoSizeUtils.dp2px(getContext(), CIRCLE_WIDTH);
            setWidth(max);
            setHeight(max);
            setBackgroundResource(R.drawable.shape_round);
        } else if (type == 2) {  //AED
            setWidth(90);
            setHeight(116);
            setBackgroundResource(R.drawable.selector_marker_aed);
        } else if (type == 3) { //HOSPITAL
            setWidth(78);
            setHeight(96);
            setBackgroundResource(R.drawable.selector_marker_hospital);
        } else if (type == 4) {
            setWidth(100);
            setHeight(100);
            setBackgroundResource(R.drawable.selector_mark_edit_trail_a);
        } else if (type == 5) {
            setWidth(100);
            setHeight(100);
            setBackgroundResource(R.drawable.selector_mark_edit_trail_b);
        } else if (type == 6) {  //POLICE STATION
            setWidth(78);
            setHeight(96);
            setBackgroundResource(R.drawable.selector_mark_police_station);

        } else if (type == 7) {
            setWidth(88);
            setHeight(88);
            setBackgroundResource(R.drawable.selector_mark_km_annotation);
        } else if (type == 8) {
            // background is drawn by setName and setSelected
        } else if (type == 9) {
            setWidth(22);
            setHeight(22);
            setBackgroundResource(R.drawable.end_km_point);
        } else if (type == 10) {
            setWidth(100);
            setHeight(100);
            setBackgroundResource(R.drawable.real_start);
        } else if (type == 11) {
            setWidth(78);
            setHeight(96);
            // Needs feature to be set first; a TYPE value equal to "New" picks the new-station
            // selector, and any other value picks the regular one.
            String tp = feature.getStringProperty("TYPE");
            if ("New".equals(tp)) {
                setBackgroundResource(R.drawable.selector_mark_new_helpine_station);
            } else {
                setBackgroundResource(R.drawable.selector_mark_helpine_station);
            }
        } else {
            // Unlisted types keep whatever size was set before and get the AED selector.
            setBackgroundResource(R.drawable.selector_marker_aed);
        }
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
