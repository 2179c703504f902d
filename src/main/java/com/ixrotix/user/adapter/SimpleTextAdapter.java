package com.ixrotix.user.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import java.util.List;

/**
 * One centred line of text per item; the item at selectedIndex is drawn in blue, the others in
 * black. The rows are built in code, so no item layout is needed.
 */
public class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.ViewHolder> {

    public List<String> mList;
    public Context mContext;
    /**
     * Position drawn as selected; -1 or any other position outside the list selects nothing.
     */
    public int selectedIndex;
    public OnItemClickListener onItemClickListener;

    public SimpleTextAdapter(List<String> list, Context context, int selectedIndex) {
        mList = list;
        mContext = context;
        this.selectedIndex = selectedIndex;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(mList.get(position));
        boolean selected = position == selectedIndex;
        holder.textView.setSelected(selected);
        holder.textView.setTextColor(mContext.getColor(selected ? R.color.blue_color : R.color.black));
        holder.textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it stays right if rows moved since binding.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
