/*
 * Turns a picker result into an outgoing chat image: it builds a sending image message on the
 * activity from the first selected photo, compresses that photo into the app's files directory and
 * uploads it through groupChatUpload. The message and multipart part are kept on the activity,
 * where SendMessageUpdateRunnable later reads mymessage to update it by the returned id.
 */
package com.ixrotix.user.activity

import android.icu.text.SimpleDateFormat
import android.util.Log
import cn.jiguang.imui.commons.models.IMessage
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixrotix.user.bean.MyMessage
import com.ixrotix.user.util.BitmapUtil
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class InformationActivityPhotoSelectCallback(
    private val activity: InformationActivity
) : SelectCallback() {
    override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
        Log.d(
            "InformationActivity",
            "onResult: $photos"
        )
        // Compressed copies are written under a photo folder in the app's private files directory.
        val imagePath = activity.mContext.filesDir.absolutePath + "/photo"
        activity.mymessage = MyMessage(
            null,
            IMessage.MessageType.SEND_IMAGE.ordinal,
            activity.userManager.userID
        )
        activity.mymessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING)
        activity.mymessage.setUserInfo(activity.myUser)
        // Only the first selected photo is used; the message points at the original file while the
        // upload sends the compressed copy.
        activity.mymessage.setMediaFilePath(photos[0].path)
        activity.mymessage.setRead("1")
        // Time shown is the current local hour and minute, e.g. 09:05.
        activity.mymessage.setTimeString(
            SimpleDateFormat(
                "HH:mm", Locale.getDefault()
            ).format(Date())
        )
        val file: File = BitmapUtil.compressImageUpload(photos[0].path, imagePath)
        Log.d(
            "InformationActivity",
            "onResult: " + File(photos[0].path).length()
        )
        Log.d(
            "InformationActivity",
            "onResult: " + file.length()
        )
        Log.d("InformationActivity", "onResult: " + file.path)
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        val multiMap = MultipartBody.Part.createFormData("file", file.name, requestFile)
        activity.multiMap = multiMap
        /* 上传压缩后的图片 */
        activity.groupChatUpload(multiMap, file, 0, 1)
        activity.runOnUiThread(object : Runnable {
            override fun run() {
            }
        })
    }

    override fun onCancel() {
    }
}
