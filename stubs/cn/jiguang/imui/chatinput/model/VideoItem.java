/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): a video chosen in the chat input. */
package cn.jiguang.imui.chatinput.model;

public class VideoItem extends FileItem {

    private final long duration;

    /** duration in seconds. */
    public VideoItem(String filePath, long duration) {
        super(filePath, Type.Video);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
