/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): the image loader the app supplies to the message list. */
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    /** Loads a cover frame of the video at uri. */
    void loadVideo(ImageView imageCover, String uri);
}
