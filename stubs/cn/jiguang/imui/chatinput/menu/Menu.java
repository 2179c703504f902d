/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): which items the chat input shows left and right of the text field. */
package cn.jiguang.imui.chatinput.menu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Item tags: "voice", "gallery", "camera", "emoji", "send". */
public final class Menu {

    public static final String TAG_VOICE = "voice";
    public static final String TAG_GALLERY = "gallery";
    public static final String TAG_CAMERA = "camera";
    public static final String TAG_EMOJI = "emoji";
    public static final String TAG_SEND = "send";

    private final boolean customize;
    private final List<String> left;
    private final List<String> right;

    private Menu(Builder builder) {
        customize = builder.customize;
        left = builder.left;
        right = builder.right;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isCustomize() {
        return customize;
    }

    public List<String> getLeft() {
        return left;
    }

    public List<String> getRight() {
        return right;
    }

    public static final class Builder {
        private boolean customize;
        private List<String> left = Collections.emptyList();
        private List<String> right = Collections.emptyList();

        private Builder() {
        }

        /** True: show the items given here instead of the default set. */
        public Builder customize(boolean customize) {
            this.customize = customize;
            return this;
        }

        public Builder setLeft(String... tags) {
            left = Collections.unmodifiableList(Arrays.asList(tags.clone()));
            return this;
        }

        public Builder setRight(String... tags) {
            right = Collections.unmodifiableList(Arrays.asList(tags.clone()));
            return this;
        }

        public Menu build() {
            return new Menu(this);
        }
    }
}
