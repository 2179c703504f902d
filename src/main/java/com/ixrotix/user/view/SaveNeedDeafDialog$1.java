/*
 * SaveNeedDeafDialog.onCreateView installs this on its RadioGroup. It writes straight into the
 * dialog's public index field and reads its changedIndexListener, so both classes share that
 * state.
 */
package com.ixrotix.user.view;

import android.widget.RadioGroup;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.listener.ChangedIndexListener;

/**
 * 记录所选的聋哑人士支援选项并通知监听器
 */
public final class SaveNeedDeafDialog$1 implements RadioGroup.OnCheckedChangeListener {
    public final SaveNeedDeafDialog dialog;

    public SaveNeedDeafDialog$1(SaveNeedDeafDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id other than rb_no or rb_yes, such as -1 after the group is cleared, leaves index as
        // it was but still reports it.
        if (checkedId == R.id.rb_no) {
            dialog.index = 0;
        } else if (checkedId == R.id.rb_yes) {
            dialog.index = 1;
        }
        ChangedIndexListener changedIndexListener = dialog.changedIndexListener;
        if (changedIndexListener != null) {
            changedIndexListener.changedIndex(dialog.index);
            dialog.dismiss();
        }
    }
}
