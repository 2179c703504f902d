/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): camera callbacks of ChatInputView. */
package cn.jiguang.imui.chatinput.listener;

public interface OnCameraCallbackListener {

    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onFinishVideoRecord(String videoPath);

    void onCancelVideoRecord();
}
