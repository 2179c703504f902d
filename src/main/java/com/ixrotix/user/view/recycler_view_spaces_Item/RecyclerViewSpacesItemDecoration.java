package com.ixrotix.user.view.recycler_view_spaces_Item;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Adds the same spacing around every item, in pixels. The map keys are TOP_DECORATION,
 * BOTTOM_DECORATION, LEFT_DECORATION and RIGHT_DECORATION; a missing key means no spacing on that
 * side.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TOP_DECORATION = "top_decoration";
    private static final String BOTTOM_DECORATION = "bottom_decoration";
    private static final String LEFT_DECORATION = "left_decoration";
    private static final String RIGHT_DECORATION = "right_decoration";

    public final HashMap<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(space(LEFT_DECORATION), space(TOP_DECORATION), space(RIGHT_DECORATION), space(BOTTOM_DECORATION));
    }

    private int space(String key) {
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }
}
