/*
 * Acts as a Consumer whose behaviour is chosen by classId. With classId 0, it clears the selection
 * of a route row unless the row's plan id equals the captured string. With any other classId, it
 * forwards a Location to the captured androidx Consumer.
 */
package com.ixrotix.user.fragment;

import android.location.Location;

import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.util.StringUtil;

import java.util.function.Consumer;

public final class RouteCustomizeFragment$$ExternalSyntheticLambda3 implements Consumer {
    public final int classId;
    public final Object value;

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                String str = (String) this.value;
                EditRouteRowBean editRouteRowBean = (EditRouteRowBean) obj;
                // An empty captured id deselects every row. A row whose plan id matches keeps
                // whatever selection it already had.
                if (StringUtil.isEmpty(str) || !str.equals(editRouteRowBean.getUserRoutePlanId())) {
                    editRouteRowBean.setSelect(false);
                    return;
                }
                return;

            default:
                ((androidx.core.util.Consumer) this.value).accept((Location) obj);
                return;
        }
    }

    public RouteCustomizeFragment$$ExternalSyntheticLambda3(Object obj, int i) {
        this.classId = i;
        this.value = obj;
    }
}
