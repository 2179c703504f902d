/*
 * A DownloadCallback that ignores both success and error.
 */
package com.ixrotix.user.activity

class NoopDownloadCallback : InformationActivity.DownloadCallback {
    override fun onSuccess(url: String) {}

    override fun onError(e: Exception) {}
}
