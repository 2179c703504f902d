/*
 * Confirmation-dialog button handler for a phone call. The positive button passes the stored
 * number and the fragment's current activity to DeviceUtil.ringUp and then closes the dialog.
 * Cancel only closes it.
 */
package com.ixrotix.user.view;

import com.ixrotix.user.util.DeviceUtil;

public final class LayerAnnotationDetailDialogFragment$2 implements MessageDialog.OnClickBottomListener {
	public final LayerAnnotationDetailDialogFragment fragment;
	public final String phone;
	public final MessageDialog messageDialog;

	@Override
	public void onPositiveClick() {
		// getActivity() is read at click time, so it depends on the fragment still being attached
		// when the user confirms.
		DeviceUtil.ringUp(phone, fragment.getActivity());
		messageDialog.dismiss();
	}

	@Override
	public void onCannelClick() {
		messageDialog.dismiss();
	}

	public LayerAnnotationDetailDialogFragment$2(LayerAnnotationDetailDialogFragment fragment, String phone, MessageDialog messageDialog) {
		this.fragment = fragment;
		this.phone = phone;
		this.messageDialog = messageDialog;
	}
}
