/*
 * Predicate with two filters: RED keeps MessageRowBean rows flagged red; NOT_DISTANCE_POST keeps
 * PlanRouteGroupBean groups whose English section name isn't "Distance Post". Other element types
 * throw ClassCastException.
 */
package com.ixrotix.user.fragment;

import com.ixrotix.user.bean.MessageRowBean;
import com.ixrotix.user.bean.PlanRouteGroupBean;

import java.util.function.Predicate;

enum RedMessagePredicate implements Predicate {
    RED,
    NOT_DISTANCE_POST;

    @Override
    public boolean test(Object o) {
        switch (this) {
            case RED:
                MessageRowBean b = (MessageRowBean) o;
                return b.isRed();
            default:
                PlanRouteGroupBean p = (PlanRouteGroupBean) o;
                return !"Distance Post".equals(p.getSectionName_EN());
        }
    }
}
