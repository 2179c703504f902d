/*
 * Maps a PlanRouteBean to its user route plan id; the single shared INSTANCE holds no state, so
 * one object serves every use.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.user.bean.PlanRouteBean;

import java.util.function.Function;

public final /* synthetic */ class RouteSelectedFragment$$ExternalSyntheticLambda2 implements Function {
    public static final /* synthetic */ RouteSelectedFragment$$ExternalSyntheticLambda2 INSTANCE = new RouteSelectedFragment$$ExternalSyntheticLambda2();

    private /* synthetic */ RouteSelectedFragment$$ExternalSyntheticLambda2() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((PlanRouteBean) obj).getUserRoutePlanId();
    }
}
