/*
 * Shows a fixed three-row list of emergency contacts backed by mList. A row whose position falls
 * inside mList shows that contact's name and a status marker. Any remaining row shows an
 * add-contact prompt. A tap reports either a call request with a number and country code or an add
 * request, through OnMyEmergencyListener, and only once a listener is set.
 */
package com.ixrotix.user.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.util.StringUtil;

import java.util.List;

public class EmergencyAdapter extends RecyclerView.Adapter<EmergencyAdapter.ViewHolder> {

    /**
     * Entries past index 2 are never shown, because getItemCount is fixed at 3.
     */
    public List<FriendBean> mList;

    public OnMyEmergencyListener onMyEmergencyListener;


    public EmergencyAdapter(List<FriendBean> pList) {
        // pList must be non-null, since its size is read here before it is stored.
        Log.i("EmergencyAdapter", "TripAdapter: " + pList.size());
        mList = pList;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView num;
        public TextView name;
        public TextView status;
        public LinearLayout ll_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            num = itemView.findViewById(R.id.num);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Replaces the list reference and rebinds all three rows. A list shorter than three turns the
     * uncovered rows into add prompts.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FriendBean> pList) {
        Log.i("EmergencyAdapter", "setData: " + pList.size());
        mList = pList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Picks the numbered badge 1 to 3. These branches cover every position because there are
        // always exactly three rows.
        if (position == 0) {
            viewHolder.num.setBackgroundResource(R.drawable.black_1);
        } else if (position == 1) {
            viewHolder.num.setBackgroundResource(R.drawable.black_2);
        } else if (position == 2) {
            viewHolder.num.setBackgroundResource(R.drawable.black_3);
        }

        if (position < mList.size()) {
            viewHolder.name.setText(mList.get(position).getName());
            viewHolder.name.setVisibility(View.VISIBLE);
            // Status "0" shows the marker unselected, "3" shows it selected and "1" hides it.
            switch (mList.get(position).getStatus()) {
                case "0":
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.status.setSelected(false);
                    break;
                case "1":
                    viewHolder.status.setVisibility(View.GONE);
                    break;
                case "3":
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.status.setSelected(true);
                    break;
            }

        } else {
            // A row with no contact behind it shows the add-contact title and hides the marker.
            viewHolder.name.setText(R.string.sos_profile_setup_emergency_contact_btn_title);
            viewHolder.status.setVisibility(View.GONE);
        }


        // The listener and the list size are read when the row is tapped, not when it is bound. So
        // a listener set, or a list swapped, after binding still applies.
        viewHolder.ll_item.setOnClickListener(view -> {
            if (onMyEmergencyListener != null) {
                if (mList.size() > position) {
                    // Uses the contact's own phone and international code when the phone is
                    // non-empty, and the contact-relation phone and code otherwise. Example: with
                    // two contacts, tapping position 1 sends a call, while tapping position 2 asks
                    // to add.
                    if(!StringUtil.isEmpty(mList.get(position).getPhone())){
                        String phone = mList.get(position).getPhone();
                        String internationCode = mList.get(position).getInternationCode();
                        onMyEmergencyListener.onItemCallPhoneClick(view, position,phone,internationCode);
                    }else{
                        String phone = mList.get(position).getContactRelationPhone();
                        String internationCode = mList.get(position).getContactRelationInternationCode();
                        onMyEmergencyListener.onItemCallPhoneClick(view, position,phone,internationCode);
                    }
                } else {
                    onMyEmergencyListener.onPushAddEmergencyClick(view, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emergency_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Always three rows whatever the size of mList, so an empty list shows three add prompts.
        return 3;
    }


    public void setOnMyEmergencyListener(OnMyEmergencyListener onMyEmergencyListener) {
        this.onMyEmergencyListener = onMyEmergencyListener;
    }

    public interface OnMyEmergencyListener {
        void onItemCallPhoneClick(View view, int pos,String phoneNumber,String countryCode);

        void onPushAddEmergencyClick(View view, int pos);
    }
}
