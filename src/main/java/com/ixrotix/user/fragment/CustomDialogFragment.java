/*
 * Dialog fragment whose show() adds itself and commits with commitAllowingStateLoss, so showing
 * after the host saved its state doesn't throw; any IllegalStateException is swallowed and the
 * dialog is simply not shown.
 */
package com.ixrotix.user.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CustomDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this,tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }



}
