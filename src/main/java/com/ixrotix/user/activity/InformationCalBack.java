/*
 * Callback that receives a GroupDetailBean through its single method.
 */
package com.ixrotix.user.activity;

import com.ixrotix.user.bean.GroupDetailBean;

public interface InformationCalBack {
    void doSomeGroupDetailBean(GroupDetailBean bean);
}
