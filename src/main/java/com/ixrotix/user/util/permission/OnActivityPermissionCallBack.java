/*
 * Binds a permission callback to one activity type. The activity-less onSuccess and onFail forward
 * to the overloads that receive the stored activity. setActivity fills that field and returns this
 * so calls can be chained.
 */
package com.ixrotix.user.util.permission;

import com.ixrotix.user.activity.BaseActivity;

public abstract class OnActivityPermissionCallBack<A extends BaseActivity> implements OnPermissionResponseListener {

	public A activity;

	@Deprecated
	@Override
	public void onSuccess(String[] grantedPermissions) {
		this.onSuccess(activity, grantedPermissions);
	}

	@Deprecated
	@Override
	public void onFail() {
		this.onFail(activity);
	}

	/**
	 * The default does nothing, so subclasses override this only when they handle refusal.
	 */
	public void onFail(A activity){

	}

	public abstract void onSuccess(A activity, String[] grantedPermissions);

	public A getActivity() {
		return activity;
	}

	public OnActivityPermissionCallBack<A> setActivity(A xActivity) {
		this.activity = xActivity;
		return this;
	}
}
