/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): the RecyclerView that shows chat messages. */
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Newest message at the bottom: the list is laid out in reverse, so adapter position 0 (the last
 * message added with addToStart) is the bottom row. Keeps the look settings the adapter applies.
 */
public class MessageList extends RecyclerView {

    int displayNameTextColor = Color.DKGRAY;
    int[] sendBubblePadding = {20, 10, 20, 10};
    int[] receiveBubblePadding = {20, 10, 20, 10};
    int sendBubbleTextColor = Color.WHITE;
    int receiveBubbleTextColor = Color.WHITE;
    int avatarRadius;
    int photoMessageRadius;
    boolean showSenderDisplayName;
    boolean showReceiverDisplayName;

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Also gives the list its reversed vertical layout manager when it has none. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        }
        super.setAdapter(adapter);
    }

    public void setDisplayNameTextColor(int color) {
        displayNameTextColor = color;
        refresh();
    }

    public void setSendBubblePadding(int left, int top, int right, int bottom) {
        sendBubblePadding = new int[]{left, top, right, bottom};
        refresh();
    }

    public void setReceiveBubblePadding(int left, int top, int right, int bottom) {
        receiveBubblePadding = new int[]{left, top, right, bottom};
        refresh();
    }

    public void setSendBubbleTextColor(int color) {
        sendBubbleTextColor = color;
        refresh();
    }

    public void setReceiveBubbleTextColor(int color) {
        receiveBubbleTextColor = color;
        refresh();
    }

    /** Corner radius of avatars in pixels. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    /** Corner radius of image and video messages in pixels. */
    public void setPhotoMessageRadius(int radius) {
        photoMessageRadius = radius;
        refresh();
    }

    public void setShowSenderDisplayName(boolean show) {
        showSenderDisplayName = show;
        refresh();
    }

    public void setShowReceiverDisplayName(boolean show) {
        showReceiverDisplayName = show;
        refresh();
    }

    private void refresh() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
