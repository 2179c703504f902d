package com.ixrotix.user.activity;

import android.view.View;

import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.util.AppPermissionUtil;
import com.ixrotix.user.view.MessageDialog;

public final class BaseActivityBPermissionClickListener implements View.OnClickListener {
    public final BaseActivityB f$0;
    public final PushBean f$1;

    public BaseActivityBPermissionClickListener(BaseActivityB baseActivityB, PushBean pushBean) {
        this.f$0 = baseActivityB;
        this.f$1 = pushBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivityB baseActivityB = this.f$0;
        PushBean pushBean = this.f$1;
        MessageDialog messageDialog = BaseActivityB.renewDialog;
        // The push is not acted on here. It is wrapped in BaseActivityB$16 and handed, together
        // with the activity, to the GPS permission check.
        AppPermissionUtil.checkPermissionForGpsForBaseActivityB(new BaseActivityB$16(baseActivityB, pushBean), baseActivityB);
    }
}
