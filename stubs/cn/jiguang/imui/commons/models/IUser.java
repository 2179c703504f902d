/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): the author of a message. */
package cn.jiguang.imui.commons.models;

public interface IUser {

    String getId();

    String getDisplayName();

    /** Passed to ImageLoader.loadAvatarImage. */
    String getAvatarFilePath();
}
