/*
 * SelectFitnessLevelDialog.onCreateView attaches this to its RadioGroup. It maps the three button
 * ids to indexes 0, 1 and 2 in the dialog's public index field and reads the dialog's listener, so
 * both classes share that state.
 */
package com.ixrotix.user.view;

import android.widget.RadioGroup;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.listener.ChangedIndexListener;

/**
 * 记录所选的体能等级并通知监听器
 */
public final class SelectFitnessLevelDialog$1 implements RadioGroup.OnCheckedChangeListener {
    public final SelectFitnessLevelDialog dialog;

    public SelectFitnessLevelDialog$1(SelectFitnessLevelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, such as -1 after the group is cleared, keeps the previous index, and that
        // index is still reported.
        switch (checkedId) {
            case R.id.rb_amateur:
                dialog.index = 0;
                break;
            case R.id.rb_intermediate:
                dialog.index = 1;
                break;
            case R.id.rb_advanced:
                dialog.index = 2;
                break;
            default:
                break;
        }
        ChangedIndexListener changedIndexListener = dialog.changedIndexListener;
        if (changedIndexListener != null) {
            changedIndexListener.changedIndex(dialog.index);
            dialog.dismiss();
        }
    }
}
