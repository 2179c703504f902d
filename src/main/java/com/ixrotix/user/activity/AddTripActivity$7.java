/*
 * Handles a trip-type pick from StartTripTypeDialogFragment: it logs the choice, stores it in the
 * activity's tripTypeStatus, then calls updateTripTypeUI so the icon, label and trail marker
 * follow it.
 */
package com.ixrotix.user.activity;

import android.util.Log;

import com.ixrotix.user.bean.enums.TripTypeStatus;
import com.ixrotix.user.view.StartTripTypeDialogFragment;

public final class AddTripActivity$7 implements StartTripTypeDialogFragment.OnTripTypeClickListener{
    public final AddTripActivity activity;

    @Override
    public final void chooseTripType(TripTypeStatus tripTypeStatus) {
        Log.e("AddTripActivity", "startTripTypeDialogFragment chooseTripType: " + tripTypeStatus);
        this.activity.tripTypeStatus = tripTypeStatus;
        this.activity.updateTripTypeUI();
    }

    public AddTripActivity$7(AddTripActivity activity) {
        this.activity = activity;
    }
}
