/*
 * Lists first-aid topics in a RecyclerView, mixing section headers and topic rows in one list.
 * Each bean's getItemType sets its view type. Type 0 inflates the header layout and binds only the
 * title. Any other value inflates the topic layout and binds title, description and an icon chosen
 * from the bean's type string. Tapping a topic row hands its bean to FirstAidAdapterListener when
 * one is set; header rows get no click handling.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.FirstAidBean;

import java.util.List;

public class FirstAidAdapter extends RecyclerView.Adapter<FirstAidAdapter.ViewHolder> {
    /**
     * Display order follows this list, so a header bean shows directly above the beans that come
     * after it.
     */
    public List<FirstAidBean> mList;
    public Context mContext;

    public FirstAidAdapterListener firstAidAdapterListener;


    public FirstAidAdapter(List<FirstAidBean> pList, Context context) {
        mList = pList;
        mContext = context;
    }

    /**
     * One holder class serves both view types and looks up all four ids. Bind code only touches
     * the views belonging to the layout inflated for that holder's type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title_name;
        public TextView tv_item_title;
        public ImageView tv_item_icon;
        public TextView tv_item_detail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            tv_item_icon =  itemView.findViewById(R.id.tv_item_icon);
            tv_item_detail = itemView.findViewById(R.id.tv_item_detail);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        FirstAidBean bean = mList.get(position);
        // view type 0 is the section header
        if(getItemViewType(position) == 0){
            viewHolder.tv_title_name.setText(bean.getTitle());
        }else{
            viewHolder.tv_item_title.setText(bean.getTitle());
            viewHolder.tv_item_detail.setText(bean.getDes());
            // Types "1" to "14" map one-to-one onto the drawables aid_list_1 to aid_list_14; for
            // example, type "7" shows aid_list_7. Any other type sets no icon during this bind.
            switch (bean.getType()){
                case "1":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_1);
                    break;
                case "2":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_2);
                    break;
                case "3":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_3);
                    break;
                case "4":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_4);
                    break;
                case "5":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_5);
                    break;
                case "6":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_6);
                    break;
                case "7":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_7);
                    break;
                case "8":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_8);
                    break;
                case "9":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_9);
                    break;
                case "10":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_10);
                    break;
                case "11":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_11);
                    break;
                case "12":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_12);
                    break;
                case "13":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_13);
                    break;
                case "14":
                    viewHolder.tv_item_icon.setImageResource(R.drawable.aid_list_14);
                    break;
            }
            // Each bind sets a fresh listener, replacing the one left from the holder's previous
            // position. The listener field is checked at tap time, so one registered after binding
            // still fires.
            viewHolder.itemView.setOnClickListener(view -> {
                if(firstAidAdapterListener!=null){
                    firstAidAdapterListener.itemClick(bean);
                }
            });
        }

    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // viewType comes from getItemViewType, so 0 here is the same header case as in
        // onBindViewHolder. Inflation uses the stored context rather than the parent's.
        if(viewType == 0){
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_aid_header, viewGroup, false);
            return new ViewHolder(inflate);
        }else{
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_first_aid_layout, viewGroup, false);
            return new ViewHolder(inflate);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound and no view types are requested.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so this lookup stays in range.
        // The bean's item type is returned unchanged as the view type.
        return mList.get(position).getItemType();
    }

    public void setFirstAidAdapterListener(FirstAidAdapterListener firstAidAdapterListener) {
        this.firstAidAdapterListener = firstAidAdapterListener;
    }

    public interface FirstAidAdapterListener {
        void itemClick(FirstAidBean bean);
    }
}
