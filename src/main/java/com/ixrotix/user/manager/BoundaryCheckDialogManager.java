/*
 * Gates an action behind an out-of-area warning. When the flag is false, the callback runs at
 * once. Otherwise a dialog fragment is shown on the activity's support FragmentManager and is
 * handed the callback to run later. The trip and SOS entry points follow the same steps and differ
 * only in the dialog class and the tag used to find it.
 */
package com.ixrotix.user.manager;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixrotix.user.view.SOSOutsideManageDialogFragment;
import com.ixrotix.user.view.StartTripOutsideManageDialogFragment;

/**
 * Rescue-area check before a trip or an SOS. Inside the area the callback runs at once; outside,
 * the warning dialog is shown first and the callback runs after "I understand".
 */
public class BoundaryCheckDialogManager {

    public interface CallbackListener {
        void execute();
    }

    public static void showBeyondRescueAreaDialog(boolean isBeyondRescueArea, CallbackListener callbackListener, Activity activity) {
        if (!isBeyondRescueArea) {
            callbackListener.execute();
            return;
        }
        FragmentManager fragmentManager = fragmentManager(activity);
        // When the activity is not a FragmentActivity, or is already finishing, nothing is shown
        // and the callback is never run.
        if (fragmentManager == null) {
            return;
        }
        StartTripOutsideManageDialogFragment dialogFragment = StartTripOutsideManageDialogFragment.newInstance(callbackListener::execute);
        // Flushes pending transactions first so that a dialog added a moment ago is visible to the
        // tag lookup and is not shown a second time.
        fragmentManager.executePendingTransactions();
        if (fragmentManager.findFragmentByTag(StartTripOutsideManageDialogFragment.TAG) == null) {
            dialogFragment.showNow(fragmentManager, StartTripOutsideManageDialogFragment.TAG);
        }
    }

    public static void showBeyondRescueAreaSOSDialog(boolean isBeyondRescueArea, CallbackListener callbackListener, Activity activity) {
        if (!isBeyondRescueArea) {
            callbackListener.execute();
            return;
        }
        FragmentManager fragmentManager = fragmentManager(activity);
        if (fragmentManager == null) {
            return;
        }
        // Same sequence as the trip variant, but the duplicate check uses the SOS dialog's own
        // tag.
        SOSOutsideManageDialogFragment dialogFragment = SOSOutsideManageDialogFragment.newInstance(callbackListener::execute);
        fragmentManager.executePendingTransactions();
        if (fragmentManager.findFragmentByTag(SOSOutsideManageDialogFragment.TAG) == null) {
            dialogFragment.showNow(fragmentManager, SOSOutsideManageDialogFragment.TAG);
        }
    }

    /**
     * The dialogs need a FragmentActivity that is still alive.
     */
    private static FragmentManager fragmentManager(Activity activity) {
        // The instanceof test comes before the cast below, so a plain Activity yields null instead
        // of a ClassCastException.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return null;
        }
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }
}
