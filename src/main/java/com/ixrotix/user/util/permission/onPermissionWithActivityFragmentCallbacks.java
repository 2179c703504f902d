package com.ixrotix.user.util.permission;

import androidx.fragment.app.FragmentActivity;

import com.ixrotix.user.util.ActivityUtil;

/**
 * Permission callback that reports one result, granted or not, together with the activity the
 * request ran in (the current activity of ActivityUtil when the result arrives). Use it with a
 * concrete type, e.g. new onPermissionWithActivityFragmentCallbacks<FragmentActivity>() {...}.
 */
public abstract class onPermissionWithActivityFragmentCallbacks<A extends FragmentActivity> implements OnPermissionResponseListener {

	@Override
	public void onSuccess(String[] grantedPermissions) {
		this.onRequestPermissionsResult(currentActivity(), true);
	}

	@Override
	public void onFail() {
		this.onRequestPermissionsResult(currentActivity(), false);
	}

	public abstract void onRequestPermissionsResult(A activity, boolean allPermissionsGranted);

	/**
	 * A current activity that is not a FragmentActivity throws ClassCastException here.
	 */
	@SuppressWarnings("unchecked")
	private A currentActivity() {
		return (A) ActivityUtil.getInstance().getCurrentActivity();
	}
}
