/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): one chat message as the message list shows it. */
package cn.jiguang.imui.commons.models;

public interface IMessage {

    /** getType() returns the ordinal of one of these. SEND_* are shown as own messages. */
    enum MessageType {
        EVENT,
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO;

        public boolean isSend() {
            return name().startsWith("SEND_");
        }
    }

    enum MessageStatus {
        CREATED,
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED,
        RECEIVE_SUCCEED
    }

    /** Identifies the message, e.g. for MsgListAdapter.updateOrAddMessage. */
    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    /** Ordinal of a MessageType. */
    int getType();

    MessageStatus getMessageStatus();

    String getText();

    /** Image, voice or video file path or URL. */
    String getMediaFilePath();

    /** Voice or video length in seconds. */
    long getDuration();
}
