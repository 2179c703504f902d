/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): the adapter of MessageList (rows for text, image, voice, video and event messages). */
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.CustomIMessage;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is the newest message (MessageList shows it at the bottom). SEND_* types are own
 * messages (avatar right), RECEIVE_* the others' (avatar left), EVENT a centred row made by the
 * HoldersConfig event holder. Text shows in a bubble, images and video covers through the
 * ImageLoader, voice as its length; tapping a voice bubble plays or pauses it. Every bubble tap
 * is reported to the OnMsgClickListener when the message is a CustomIMessage.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MsgListAdapter";
    private static final int VIEW_EVENT = 0;
    private static final int VIEW_SEND = 1;
    private static final int VIEW_RECEIVE = 2;

    /**
     * Aurora IMUI's listener is generic in the adapter's message type and gets each tapped message
     * as that type. This stub's takes a CustomIMessage, so onBubbleClick passes on only messages
     * of that class and skips the others.
     */
    public interface OnMsgClickListener {
        void onMessageClick(CustomIMessage message);
    }

    /** Custom row holders: so far the one for EVENT messages. */
    public static class HoldersConfig {
        Class<? extends BaseMessageViewHolder<? extends IMessage>> eventHolder;
        int eventLayout;

        /**
         * Aurora IMUI's HoldersConfig also takes a holder class and layout for each send and
         * receive message type. This stub has only this event setter, so every non-event row is
         * always built in code by MessageRow.
         */
        public void setEventMessage(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
            this.eventHolder = holder;
            this.eventLayout = layout;
        }
    }

    private final String senderId;
    private final HoldersConfig holdersConfig;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private OnMsgClickListener onMsgClickListener;
    private MessageList messageList;
    private RecyclerView recyclerView;
    private MediaPlayer player;
    private String playingPath;

    /** senderId: the id of the local user. */
    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holdersConfig = holdersConfig != null ? holdersConfig : new HoldersConfig();
        this.imageLoader = imageLoader;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setOnMsgClickListener(OnMsgClickListener listener) {
        this.onMsgClickListener = listener;
    }

    /** Adds the newest message; scroll: also scroll to it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Appends older messages, newest first. */
    public void addToEnd(List<MESSAGE> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** Replaces the message whose id is oldId, or adds it as the newest when there is none. */
    public void updateOrAddMessage(String oldId, MESSAGE message, boolean scroll) {
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).getMsgId();
            if (id != null && id.equals(oldId)) {
                items.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
        addToStart(message, scroll);
    }

    /** Pauses the voice message playing, if any. */
    public void pauseVoice() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
        messageList = view instanceof MessageList ? (MessageList) view : null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        recyclerView = null;
        messageList = null;
        if (player != null) {
            player.release();
            player = null;
            playingPath = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static IMessage.MessageType typeOf(IMessage message) {
        IMessage.MessageType[] types = IMessage.MessageType.values();
        int type = message.getType();
        return type >= 0 && type < types.length ? types[type] : IMessage.MessageType.RECEIVE_TEXT;
    }

    @Override
    public int getItemViewType(int position) {
        IMessage.MessageType type = typeOf(items.get(position));
        if (type == IMessage.MessageType.EVENT) {
            return VIEW_EVENT;
        }
        return type.isSend() ? VIEW_SEND : VIEW_RECEIVE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_EVENT) {
            RecyclerView.ViewHolder custom = createEventHolder(parent);
            return custom != null ? custom : new EventRow(parent.getContext());
        }
        return new MessageRow(parent.getContext(), viewType == VIEW_SEND);
    }

    private RecyclerView.ViewHolder createEventHolder(ViewGroup parent) {
        if (holdersConfig.eventHolder == null || holdersConfig.eventLayout == 0) {
            return null;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(holdersConfig.eventLayout, parent, false);
        try {
            try {
                Constructor<? extends BaseMessageViewHolder<? extends IMessage>> c =
                        holdersConfig.eventHolder.getConstructor(View.class, boolean.class);
                return c.newInstance(view, false);
            } catch (NoSuchMethodException e) {
                return holdersConfig.eventHolder.getConstructor(View.class).newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot create " + holdersConfig.eventHolder, e);
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        if (holder instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder<MESSAGE>) holder).onBind(message);
        } else if (holder instanceof EventRow) {
            ((EventRow) holder).bind(message);
        } else if (holder instanceof MsgListAdapter<?>.MessageRow) {
            ((MsgListAdapter<?>.MessageRow) holder).bind(message);
        }
    }

    private void onBubbleClick(IMessage message) {
        IMessage.MessageType type = typeOf(message);
        if (type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.RECEIVE_VOICE) {
            toggleVoice(message.getMediaFilePath());
        }
        if (onMsgClickListener != null && message instanceof CustomIMessage) {
            onMsgClickListener.onMessageClick((CustomIMessage) message);
        }
    }

    private void toggleVoice(String path) {
        if (path == null) {
            return;
        }
        if (player != null && path.equals(playingPath)) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            player.reset();
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            playingPath = path;
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            playingPath = null;
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static void round(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(radius > 0);
    }

    /** Centred row for EVENT messages when no event holder is configured. */
    private static final class EventRow extends RecyclerView.ViewHolder {
        private final TextView text;

        EventRow(Context context) {
            super(new TextView(context));
            text = (TextView) itemView;
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            int pad = dp(context, 8);
            text.setPadding(pad, pad, pad, pad);
            text.setTextColor(Color.GRAY);
        }

        void bind(IMessage message) {
            IUser user = message.getFromUser();
            String body = message.getText();
            text.setText(body != null && !body.isEmpty() ? body : user != null ? user.getDisplayName() : "");
        }
    }

    /** Avatar, display name, bubble (text or picture) and time of one message. */
    private final class MessageRow extends RecyclerView.ViewHolder {
        private final boolean send;
        private final ImageView avatar;
        private final TextView name;
        private final FrameLayout bubble;
        private final TextView text;
        private final ImageView picture;
        private final TextView time;
        private final GradientDrawable bubbleBackground = new GradientDrawable();

        MessageRow(Context context, boolean send) {
            super(new LinearLayout(context));
            this.send = send;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(send ? Gravity.END : Gravity.START);
            int pad = dp(context, 8);
            row.setPadding(pad, pad, pad, pad);

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int avatarSize = dp(context, 40);

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            column.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bubble = new FrameLayout(context);
            bubbleBackground.setCornerRadius(dp(context, 8));
            bubbleBackground.setColor(send ? 0xFF3F7FBF : 0xFF6E6E6E);
            bubble.setBackground(bubbleBackground);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            picture = new ImageView(context);
            picture.setAdjustViewBounds(true);
            picture.setMaxWidth(dp(context, 160));
            picture.setMaxHeight(dp(context, 200));
            bubble.addView(text);
            bubble.addView(picture);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(Color.GRAY);
            column.addView(name);
            column.addView(bubble);
            column.addView(time);

            LinearLayout.LayoutParams columnLp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            if (send) {
                row.addView(column, columnLp);
                row.addView(avatar, avatarLp);
            } else {
                row.addView(avatar, avatarLp);
                row.addView(column, columnLp);
            }
            bubble.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < items.size()) {
                    onBubbleClick(items.get(position));
                }
            });
        }

        void bind(IMessage message) {
            MessageList style = messageList;
            IUser user = message.getFromUser();
            boolean showName = style != null && (send ? style.showSenderDisplayName : style.showReceiverDisplayName);
            name.setVisibility(showName && user != null ? View.VISIBLE : View.GONE);
            if (user != null) {
                name.setText(user.getDisplayName());
                String avatarPath = user.getAvatarFilePath();
                if (imageLoader != null && avatarPath != null) {
                    imageLoader.loadAvatarImage(avatar, avatarPath);
                }
            }
            if (style != null) {
                name.setTextColor(style.displayNameTextColor);
                int[] p = send ? style.sendBubblePadding : style.receiveBubblePadding;
                bubble.setPadding(p[0], p[1], p[2], p[3]);
                text.setTextColor(send ? style.sendBubbleTextColor : style.receiveBubbleTextColor);
                round(avatar, style.avatarRadius);
                round(picture, style.photoMessageRadius);
            }

            IMessage.MessageType type = typeOf(message);
            String path = message.getMediaFilePath();
            switch (type) {
                case SEND_IMAGE:
                case RECEIVE_IMAGE:
                case SEND_VIDEO:
                case RECEIVE_VIDEO:
                    text.setVisibility(View.GONE);
                    picture.setVisibility(View.VISIBLE);
                    picture.setImageDrawable(null);
                    bubble.setBackground(null);
                    if (imageLoader != null && path != null) {
                        if (type == IMessage.MessageType.SEND_IMAGE || type == IMessage.MessageType.RECEIVE_IMAGE) {
                            imageLoader.loadImage(picture, path);
                        } else {
                            imageLoader.loadVideo(picture, path);
                        }
                    }
                    break;
                case SEND_VOICE:
                case RECEIVE_VOICE:
                    picture.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    bubble.setBackground(bubbleBackground);
                    text.setText(message.getDuration() + "\u2033");
                    break;
                default:
                    picture.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    bubble.setBackground(bubbleBackground);
                    text.setText(message.getText());
                    break;
            }

            String timeString = message.getTimeString() != null ? message.getTimeString() : "";
            IMessage.MessageStatus status = message.getMessageStatus();
            if (status == IMessage.MessageStatus.SEND_GOING) {
                timeString = timeString + " \u2026";
            } else if (status == IMessage.MessageStatus.SEND_FAILED) {
                timeString = timeString + " !";
            }
            time.setText(timeString);
        }
    }
}
