/*
 * Spinner adapter over a CharSequence array. It draws both the closed spinner and its drop-down
 * rows as TextViews, using the univers_regular font and the text colour given at construction.
 */
package com.ixrotix.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ixrotix.user.R;

public class CustomSpinnerAdapter extends ArrayAdapter<CharSequence> {

    public Typeface customFont;
    public int textColor;

    public CustomSpinnerAdapter(Context context, int resource, CharSequence[] objects, int textColor) {
        super(context, resource, objects);
        this.textColor =  textColor;
        // The font is loaded once here and reused for every row either method returns.
        customFont = ResourcesCompat.getFont(context, R.font.univers_regular);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass builds this row from the adapter's drop-down resource, so that layout's
        // root must be a TextView or this cast fails.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position));
        view.setTypeface(customFont);
        view.setTextColor(textColor);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed view reuses convertView when one is recycled. Otherwise it always inflates
        // the platform simple_spinner_item layout rather than the constructor's resource.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        view.setText(getItem(position));
        view.setTypeface(customFont);
        view.setTextColor(textColor);
        return view;
    }
}
