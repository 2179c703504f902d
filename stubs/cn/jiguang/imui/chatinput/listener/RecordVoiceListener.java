/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): voice recording callbacks of RecordVoiceButton. */
package cn.jiguang.imui.chatinput.listener;

import java.io.File;

public interface RecordVoiceListener {

    /** Recording is about to start: set the file with RecordVoiceButton.setVoiceFilePath now. */
    void onStartRecord();

    /** duration in seconds. */
    void onFinishRecord(File voiceFile, int duration);

    void onCancelRecord();

    void onPreviewCancel();

    void onPreviewSend();
}
