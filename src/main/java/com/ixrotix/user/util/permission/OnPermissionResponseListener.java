/*
 * The two outcomes of a permission request: success with the granted permission names, or failure
 * with no detail.
 */
package com.ixrotix.user.util.permission;

public interface OnPermissionResponseListener {

    void onSuccess(String[] grantedPermissions);

    void onFail();

}
