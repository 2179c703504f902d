/*
 * Handles the 60 choice of the renewal dialog. It stops the renewal sound through MediaUtil and
 * closes the shared static dialog. It then renews with the captured EventUtil and 60 if a trip is
 * still running, or shows the journey-over toast if not.
 */
package com.ixrotix.user.activity;

import android.view.View;
import android.widget.Toast;

import com.ixrotix.user.R;
import com.ixrotix.user.util.EventUtil;
import com.ixrotix.user.util.MediaUtil;

public final class BaseActivityBRenewal60ClickListener implements View.OnClickListener {
    public final BaseActivity f$0;
    public final EventUtil f$1;

    public BaseActivityBRenewal60ClickListener(BaseActivity baseActivityB, EventUtil eventUtil) {
        this.f$0 = baseActivityB;
        this.f$1 = eventUtil;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivityB = this.f$0;
        EventUtil eventUtil = this.f$1;
        MediaUtil.getInstance().renewClose();
        // renewDialog is static and must already be set, or this call throws. It is closed on both
        // branches below.
        BaseActivity.renewDialog.dismiss();
        if (baseActivityB.tripManager.isTripping()) {
            baseActivityB.Renewal(eventUtil, 60);
        } else {
            Toast.makeText(baseActivityB.mContext, baseActivityB.getString(R.string.sos_journey_is_over), Toast.LENGTH_SHORT).show();
        }
    }
}
