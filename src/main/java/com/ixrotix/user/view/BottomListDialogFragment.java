/*
 * Shows a titled list of strings in a full-width dialog anchored to the bottom of the screen, with
 * one entry marked as selected and a cancel button. The values passed to the three-argument
 * constructor feed SimpleTextAdapter in onCreateView. Tapping an entry forwards the view and
 * position to onItemClickListener and then dismisses. Cancel, or a tap outside, only dismisses.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.ixrotix.user.R;
import com.ixrotix.user.adapter.SimpleTextAdapter;
import com.ixrotix.user.view.drawerView.ViewState_IA;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import java.util.List;

public class BottomListDialogFragment extends DialogFragment {

    public String title;
    public List<String> itemList;
    /**
     * Handed to SimpleTextAdapter unchanged; the adapter decides how that entry is marked.
     */
    public int selectedIndex;

    public RecyclerView recyclerView;

    public TextView titleTV;

    public TextView cancelBtn;

    public SimpleTextAdapter adapter;

    /**
     * Leaves title, itemList and selectedIndex as null, null and 0.
     */
    public BottomListDialogFragment() {
    }

    public BottomListDialogFragment(String title, List<String> itemList, int selectedIndex) {
        this.title = title;
        this.itemList = itemList;
        this.selectedIndex = selectedIndex;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window setup happens here because the dialog is built before onCreateView; the content
        // view set here is replaced by the view that onCreateView returns.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_list_dialog_fragment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // Darkens whatever is behind the dialog by 80 percent.
        window.getAttributes().dimAmount = 0.8f;
        // Writes the edited attributes back so the window applies them.
        window.setAttributes(window.getAttributes());

        return dialog;
    }



    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载对话框布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_list_dialog_fragment, null);


        titleTV = (TextView) view.findViewById(R.id.tv_title); // 假设对话框布局中有一个TextView用于显示标题
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);

        titleTV.setText(title); // 设置对话框标题

        //init recycler view

        adapter =  new SimpleTextAdapter(itemList, getContext(), selectedIndex);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The outer listener may be null, and the tap still closes the dialog.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(view,position);
                }
                // Runs after the callback, so the listener sees the click while the dialog is
                // still showing.
                dismiss();
            }
        });

//recycler view end

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();

            }
        });




        // getDialog() is non-null here because DialogFragment creates the dialog before it creates
        // the view.
        ViewState_IA.applyWindowState(0, getDialog().getWindow());

        return view;
    }

    /**
     * Receives the taps that the adapter's own listener relays from the list.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
