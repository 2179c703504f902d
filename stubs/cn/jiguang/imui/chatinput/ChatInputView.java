/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): the chat input panel (text field, menu buttons, voice panel). */
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.menu.Menu;
import cn.jiguang.imui.chatinput.menu.MenuManager;
import cn.jiguang.imui.chatinput.record.RecordVoiceButton;

/**
 * A row of [left menu items] [text field] [right menu items] above a menu panel. "send" hands the
 * text (even empty: the listener decides) to OnMenuClickListener.onSendTextMessage and clears it when taken; "voice" opens the panel
 * with the RecordVoiceButton when switchToMicrophoneMode() allows it (again: closes it);
 * "gallery", "camera" and "emoji" only ask their switchTo* method (the stand-in has no gallery,
 * camera or emoji panel, so onSendFiles and the camera callbacks are never called by it).
 */
public class ChatInputView extends LinearLayout {

    private final EditText inputView;
    private final FrameLayout menuContainer;
    private final RecordVoiceButton recordVoiceButton;
    private final MenuManager menuManager;
    private OnMenuClickListener menuClickListener;
    private OnCameraCallbackListener cameraCallbackListener;
    private int softKeyboardHeight;
    private int audioPlayByEarPhone;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout left = new LinearLayout(context);
        LinearLayout right = new LinearLayout(context);
        inputView = new EditText(context);
        inputView.setMaxLines(4);
        row.addView(left, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(inputView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(right, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        menuContainer = new FrameLayout(context);
        menuContainer.setVisibility(View.GONE);
        recordVoiceButton = new RecordVoiceButton(context);
        menuContainer.addView(recordVoiceButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(menuContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        menuManager = new MenuManager(left, right, this::onMenuItemClick);
        menuManager.setMenu(Menu.newBuilder().build());
    }

    private void onMenuItemClick(String tag) {
        switch (tag) {
            case Menu.TAG_SEND:
                Editable text = inputView.getText();
                if (menuClickListener != null && text != null
                        && menuClickListener.onSendTextMessage(text.toString())) {
                    inputView.setText("");
                }
                break;
            case Menu.TAG_VOICE:
                if (menuContainer.getVisibility() == View.VISIBLE) {
                    dismissMenuLayout();
                } else if (menuClickListener == null || menuClickListener.switchToMicrophoneMode()) {
                    menuContainer.setVisibility(View.VISIBLE);
                }
                break;
            case Menu.TAG_GALLERY:
                if (menuClickListener != null) {
                    menuClickListener.switchToGalleryMode();
                }
                break;
            case Menu.TAG_CAMERA:
                if (menuClickListener != null) {
                    menuClickListener.switchToCameraMode();
                }
                break;
            case Menu.TAG_EMOJI:
                if (menuClickListener != null) {
                    menuClickListener.switchToEmojiMode();
                }
                break;
            default:
                break;
        }
    }

    public EditText getInputView() {
        return inputView;
    }

    public RecordVoiceButton getRecordVoiceButton() {
        return recordVoiceButton;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setOnCameraCallbackListener(OnCameraCallbackListener listener) {
        cameraCallbackListener = listener;
    }

    public OnCameraCallbackListener getOnCameraCallbackListener() {
        return cameraCallbackListener;
    }

    /** Visibility of the menu panel: View.VISIBLE (0) while open, View.GONE otherwise. */
    public int getMenuState() {
        return menuContainer.getVisibility();
    }

    public void dismissMenuLayout() {
        menuContainer.setVisibility(View.GONE);
    }

    /** Height of the menu panel; the last height set is also kept as the soft keyboard height. */
    public void setMenuContainerHeight(int height) {
        if (height <= 0) {
            return;
        }
        softKeyboardHeight = height;
        ViewGroup.LayoutParams lp = menuContainer.getLayoutParams();
        lp.height = height;
        menuContainer.setLayoutParams(lp);
    }

    public int getSoftKeyboardHeight() {
        return softKeyboardHeight;
    }

    /** 1: voice messages play through the earpiece, 0: through the speaker. */
    public void setAudioPlayByEarPhone(int state) {
        audioPlayByEarPhone = state;
    }

    public int getAudioPlayByEarPhone() {
        return audioPlayByEarPhone;
    }
}
