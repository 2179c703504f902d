/*
 * A message dialog that is configured through chained setters: a title, a message, a positive
 * button, a cancel button, optional colors and any number of extra buttons. The setters only store
 * values. refreshView copies them into the views; it runs in onCreate and again after every
 * show(), so changes made between shows appear on the next show. The positive and cancel buttons
 * use MessageDialogConfirmListener and MessageDialogActionListener with class id 0, which call the
 * OnClickBottomListener. Each extra button takes its listener from listenerMap by its label.
 */
package com.ixrotix.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrotix.user.R;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class MessageDialog extends Dialog implements CancelAdapt {
    public String positive;
    public String cancel;
    public String message;
    public String title;
    public Button btnPositive, btnCancel;
    public ViewGroup llOthers;
    public View vSplit;
    /**
     * Extra button labels, kept in the order they were added. Because the list is raw, refreshView
     * casts each entry back to String.
     */
    public ArrayList btnList = new ArrayList();
    /**
     * Keyed by label. If the same label is added twice, the list holds two entries but the map
     * keeps only the later listener, so both buttons share that listener.
     */
    public HashMap listenerMap = new HashMap();

    public TextView tvMessage, tvTitle;

    public OnClickBottomListener onClickBottomListener;

    //Color of the confirm button
    public int positiveColor = -1;
    //Color of the cancel button
    public int cancelColor = -1;
    /**
     * Only stored and returned through getMessageId; the dialog itself never reads it.
     */
    public String messageId;
    public int id;
    /**
     * -1 keeps the layout's text color. Any other value is treated as a color resource id and
     * resolved with getColor.
     */
    public int otherBtnColor = -1;


    public MessageDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Setters return this so calls can be chained. They don't touch the views, so later changes
     * show only after refreshView runs again.
     */
    public MessageDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public MessageDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public MessageDialog setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    public MessageDialog setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public MessageDialog setMessageId(String id) {
        this.messageId = id;
        return this;
    }

    /**
     * An empty label is stored here but skipped when refreshView builds the buttons.
     */
    public MessageDialog addOtherBtn(String text, View.OnClickListener listener) {
        btnList.add(text);
        listenerMap.put(text, listener);
        return this;
    }

    public MessageDialog setOtherBtnColor(int color) {
        this.otherBtnColor = color;
        return this;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        btnPositive = findViewById(R.id.tv_positive);
        btnCancel = findViewById(R.id.tv_cancel);
        tvMessage = findViewById(R.id.tv_message);
        tvTitle = findViewById(R.id.tv_title);
        llOthers = findViewById(R.id.ll_others);
        vSplit = findViewById(R.id.view_dialog);
        // refreshView uses every view looked up above, so it must run after them.
        refreshView();
        // Class id 0 selects the MessageDialog branch in both listener classes.
        btnPositive.setOnClickListener(new MessageDialogConfirmListener(this, 0));
        btnCancel.setOnClickListener(new MessageDialogActionListener(this, 0));
    }

    public final void refreshView() {
        // Each text view is shown only when its string is non-empty. For example, a null title
        // leaves tvTitle GONE.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        // The divider is shown by default and hidden if either button is missing. For example,
        // positive "OK" with an empty cancel hides both the cancel button and the divider.
        vSplit.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(positive)) {
            btnPositive.setText(positive);
            btnPositive.setVisibility(View.VISIBLE);
            if (positiveColor != -1) {
                btnPositive.setTextColor(getContext().getColor(positiveColor));
            }
        } else {
            btnPositive.setVisibility(View.GONE);
            vSplit.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
            btnCancel.setVisibility(View.VISIBLE);
            if (cancelColor != -1) {
                btnCancel.setTextColor(getContext().getColor(cancelColor));
            }
        } else {
            btnCancel.setVisibility(View.GONE);
            vSplit.setVisibility(View.GONE);
        }

        // Cleared first because refreshView runs more than once (on create and again after show);
        // without this the extra buttons would be added twice.
        llOthers.removeAllViews();
        if (!btnList.isEmpty()) {
            for (int i = 0; i < btnList.size(); i++) {
                String name = (String) btnList.get(i);
                View.OnClickListener listener = (View.OnClickListener) listenerMap.get(name);
                // Entries with empty labels are skipped, and their listener is not used.
                if (!TextUtils.isEmpty(name)) {
                    ViewGroup itemView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_other_btn, null);
                    Button btnOther = itemView.findViewById(R.id.btn_other);
                    btnOther.setText(name);
                    if (otherBtnColor != -1) {
                        btnOther.setTextColor(getContext().getColor(otherBtnColor));
                    }
                    // A button without a listener is still added but does nothing when tapped.
                    if (listener != null) {
                        btnOther.setOnClickListener(listener);
                    }
                    llOthers.addView(itemView);
                }
            }
            // The container is made visible whenever the list has entries, even if every label was
            // empty and no button was added.
            llOthers.setVisibility(View.VISIBLE);
        } else {
            llOthers.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // On the first show, super.show() triggers onCreate. Refreshing after it picks up any
        // setters called since then.
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {
        public void onPositiveClick();

        /**
         * Called by the cancel button through MessageDialogActionListener.
         */
        public void onCannelClick();
    }
}
