/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): puts the menu items of a Menu into the chat input. */
package cn.jiguang.imui.chatinput.menu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

/** Fills the containers left and right of the text field with one button per menu item. */
public class MenuManager {

    /** Receives the tag of a pressed menu item. */
    public interface OnItemClickListener {
        void onItemClick(String tag);
    }

    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final OnItemClickListener listener;
    private Menu menu;

    public MenuManager(LinearLayout leftContainer, LinearLayout rightContainer, OnItemClickListener listener) {
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    /** Shows the menu's items; a menu that is not customized gets voice and gallery left, send right. */
    public void setMenu(Menu menu) {
        this.menu = menu;
        List<String> left = menu.isCustomize() ? menu.getLeft() : Arrays.asList(Menu.TAG_VOICE, Menu.TAG_GALLERY);
        List<String> right = menu.isCustomize() ? menu.getRight() : Arrays.asList(Menu.TAG_SEND);
        fill(leftContainer, left);
        fill(rightContainer, right);
    }

    private void fill(LinearLayout container, List<String> tags) {
        container.removeAllViews();
        Context context = container.getContext();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (final String tag : tags) {
            ImageButton button = new ImageButton(context);
            button.setTag(tag);
            button.setImageResource(iconFor(tag));
            button.setContentDescription(tag);
            button.setOnClickListener(v -> listener.onItemClick(tag));
            container.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        container.setVisibility(tags.isEmpty() ? ViewGroup.GONE : ViewGroup.VISIBLE);
    }

    private static int iconFor(String tag) {
        switch (tag) {
            case Menu.TAG_VOICE:
                return android.R.drawable.ic_btn_speak_now;
            case Menu.TAG_GALLERY:
                return android.R.drawable.ic_menu_gallery;
            case Menu.TAG_CAMERA:
                return android.R.drawable.ic_menu_camera;
            case Menu.TAG_SEND:
                return android.R.drawable.ic_menu_send;
            default:
                return android.R.drawable.ic_menu_more;
        }
    }
}
