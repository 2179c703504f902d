/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): menu item callbacks of ChatInputView. */
package cn.jiguang.imui.chatinput.listener;

import cn.jiguang.imui.chatinput.model.FileItem;

import java.util.List;

public interface OnMenuClickListener {

    /** Send pressed; return true when the text was taken (the input is then cleared). */
    boolean onSendTextMessage(CharSequence input);

    void onSendFiles(List<FileItem> list);

    /** Return true to open the voice panel. */
    boolean switchToMicrophoneMode();

    boolean switchToGalleryMode();

    boolean switchToCameraMode();

    boolean switchToEmojiMode();
}
