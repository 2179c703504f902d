/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): a message with a read flag, as handed to message clicks. */
package cn.jiguang.imui.commons.models;

public interface CustomIMessage extends IMessage {

    /** "1" when read, "0" when not. */
    String getRead();

    void setRead(String read);
}
