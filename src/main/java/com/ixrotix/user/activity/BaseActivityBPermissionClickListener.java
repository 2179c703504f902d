/*
 * On click, starts the GPS permission check for a BaseActivity. It hands the check a
 * BaseActivityB$16 callback built from the activity and the PushBean captured at construction. The
 * clicked view is ignored, and what happens next depends on that callback.
 */
package com.ixrotix.user.activity;

import android.view.View;

import com.ixrotix.user.bean.PushBean;
import com.ixrotix.user.util.AppPermissionUtil;

public final class BaseActivityBPermissionClickListener implements View.OnClickListener {
    public final BaseActivity f$0;
    public final PushBean f$1;

    public BaseActivityBPermissionClickListener(BaseActivity baseActivityB, PushBean pushBean) {
        this.f$0 = baseActivityB;
        this.f$1 = pushBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivityB = this.f$0;
        PushBean pushBean = this.f$1;
        AppPermissionUtil.checkPermissionForGpsForBaseActivity(new BaseActivityB$16(baseActivityB, pushBean), baseActivityB);
    }
}
