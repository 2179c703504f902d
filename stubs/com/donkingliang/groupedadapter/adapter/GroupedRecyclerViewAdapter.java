/* Stand-in for the GroupedRecyclerViewAdapter library API the app calls (not served by any registry): a RecyclerView adapter of groups, each an optional header, its children and an optional footer. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Lays the groups out one after another: [header] children... [footer]. Subclasses describe the
 * groups; the adapter maps adapter positions to (group, child) and back.
 * <p>
 * The notify* methods compare against the structure recorded at the last count, so a subclass may
 * change its data first and then call, e.g., notifyChildrenRemoved(group) after its child count
 * already dropped to 0.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;

    /** Per group: {hasHeader ? 1 : 0, child count, hasFooter ? 1 : 0}, as of the last count. */
    private int[][] structure = new int[0][];

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private void recount() {
        int groups = getGroupCount();
        int[][] s = new int[groups][];
        for (int g = 0; g < groups; g++) {
            s[g] = new int[]{hasHeader(g) ? 1 : 0, getChildrenCount(g), hasFooter(g) ? 1 : 0};
        }
        structure = s;
    }

    private static int size(int[] group) {
        return group[0] + group[1] + group[2];
    }

    /** Adapter position of the first item of a group in the recorded structure. */
    private int groupStart(int groupPosition) {
        int start = 0;
        for (int g = 0; g < groupPosition && g < structure.length; g++) {
            start += size(structure[g]);
        }
        return start;
    }

    @Override
    public int getItemCount() {
        recount();
        int count = 0;
        for (int[] group : structure) {
            count += size(group);
        }
        return count;
    }

    /** The group holding an adapter position, or -1. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int g = 0; g < structure.length; g++) {
            start += size(structure[g]);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /** The child index of an adapter position inside its group, or -1 for a header or footer. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= structure.length) {
            return -1;
        }
        int offset = position - groupStart(groupPosition) - structure[groupPosition][0];
        return offset >= 0 && offset < structure[groupPosition][1] ? offset : -1;
    }

    @Override
    public int getItemViewType(int position) {
        int g = getGroupPositionForPosition(position);
        if (g < 0) {
            return TYPE_CHILD;
        }
        int offset = position - groupStart(g);
        if (structure[g][0] == 1 && offset == 0) {
            return TYPE_HEADER;
        }
        if (structure[g][2] == 1 && offset == size(structure[g]) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext != null ? mContext : parent.getContext())
                .inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int g = getGroupPositionForPosition(position);
        if (g < 0) {
            return;
        }
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, g);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, g);
        } else {
            onBindChildViewHolder(holder, g, getChildPositionForPosition(g, position));
        }
    }

    /** Everything may have changed: recount and rebind all. */
    public void notifyDataChanged() {
        recount();
        notifyDataSetChanged();
    }

    /** The children of a group were removed (the subclass already reports the new count). */
    public void notifyChildrenRemoved(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= structure.length) {
            notifyDataChanged();
            return;
        }
        int start = groupStart(groupPosition) + structure[groupPosition][0];
        int removed = structure[groupPosition][1];
        recount();
        if (removed > 0) {
            notifyItemRangeRemoved(start, removed);
        }
        notifyHeaderFooterChanged(groupPosition);
    }

    /** Children were inserted into a group that had none (the subclass already reports them). */
    public void notifyChildrenInserted(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= structure.length) {
            notifyDataChanged();
            return;
        }
        int start = groupStart(groupPosition) + structure[groupPosition][0];
        int before = structure[groupPosition][1];
        recount();
        if (groupPosition >= structure.length) {
            notifyDataSetChanged();
            return;
        }
        int inserted = structure[groupPosition][1] - before;
        if (before > 0) {
            notifyItemRangeChanged(start, before);
        }
        if (inserted > 0) {
            notifyItemRangeInserted(start + before, inserted);
        }
        notifyHeaderFooterChanged(groupPosition);
    }

    /** Rebinds a group's header and footer, e.g. so an expand arrow follows the new state. */
    private void notifyHeaderFooterChanged(int groupPosition) {
        if (groupPosition >= structure.length) {
            return;
        }
        int start = groupStart(groupPosition);
        if (structure[groupPosition][0] == 1) {
            notifyItemChanged(start);
        }
        if (structure[groupPosition][2] == 1) {
            notifyItemChanged(start + size(structure[groupPosition]) - 1);
        }
    }
}
