/*
 * Glide listener for the activity's images: a failed load is logged with each root cause, and both
 * callbacks return false so Glide still updates the target itself.
 */
package com.ixrotix.user.activity

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class InformationActivityGlideListener : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Log.e("InformationActivity", StringBuilder().append("failed:").append(e.toString()).toString())
        // A null exception logs only the summary line, which then reads failed:null.
        e?.let {
            for (t: Throwable in it.rootCauses) {
                Log.e("InformationActivity", "Caused by", t)
            }
        }
        /* 返回 false，让 Glide 继续通知 target */
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>,
        dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        val drawable = resource
        // False leaves showing the drawable to Glide's target.
        return false
    }
}
