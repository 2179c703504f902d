/*
 * Plays the app's alarm sounds and alerts through one shared instance. setContext loads the two
 * bundled sound players, the audio service and a flash helper, and must run before sosPlay,
 * renewPlay, the focus methods or any static helper, since they read those fields. The SOS sound
 * loops at the stream's maximum volume with the flash on until sosClose pauses both. The renewal
 * sound loops and pauses itself after 30 seconds. Static helpers reach the context through
 * getInstance to play the default notification sound, vibrate and read the ringer mode.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.ixrotix.user.R;

import java.util.Objects;

public class MediaUtil {
    private static final String TAG = "MediaUtil";
    /**
     * Single shared instance, created lazily by getInstance and never reset.
     */
    public static MediaUtil mediaUtil;
    /**
     * Context from the latest setContext call; the static helpers use it to look up system
     * services.
     */
    public Context mContext;
    public MediaPlayer sosPlayer;
    public AudioManager mAudioManager;
    public AudioFocusRequest mAudioFocusRequest;
    /**
     * Highest volume index of stream 3, refreshed by each setContext call and applied before the
     * SOS and renewal sounds start.
     */
    public int mMaxVolume;

    public FlashUtils flashUtils;


    public MediaPlayer renewPlayer;

    //获取单例
    public static MediaUtil getInstance() {
        // The second null check inside the lock keeps threads that all saw null before entering
        // from each building their own instance.
        if (mediaUtil == null) {
            synchronized (MediaUtil.class) {
                if (mediaUtil == null) {
                    mediaUtil = new MediaUtil();
                }
            }
        }
        return mediaUtil;
    }


    /**
     * 设置上下文
     */
    public void setContext(Context context) {
        mContext = context;
        // Players, audio manager and flash helper are created only on the first call; later calls
        // swap mContext but keep the objects built from the first context.
        if (null == sosPlayer) {
            sosPlayer = MediaPlayer.create(mContext, R.raw.warning);
        }
        if(mAudioManager == null){
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // Read again on every call, so it follows the current maximum of stream 3.
        mMaxVolume = mAudioManager.getStreamMaxVolume(3);

        if(renewPlayer == null){
            renewPlayer  = MediaPlayer.create(mContext, R.raw.renew);
        }

        if (flashUtils == null){
            flashUtils = new FlashUtils(mContext);
        }

    }

    public boolean isSosPlaying() {
        return sosPlayer != null && sosPlayer.isPlaying();
    }

    public boolean isRenewPlaying() {
        return renewPlayer != null && renewPlayer.isPlaying();
    }



    /**
     * 播放sos警告音
     */
    public void sosPlay() {
        // Raises stream 3 to its maximum and shows the system volume panel, so the alarm is loud
        // whatever level the user had set.
        mAudioManager.setStreamVolume(3, mMaxVolume, AudioManager.FLAG_SHOW_UI);
        // After sosClose has paused the player, start resumes from the paused position rather than
        // from the beginning.
        sosPlayer.start();
        sosPlayer.setLooping(true);
        flashUtils.open();
    }
    /**
     * 停止播放sos警告音
     */
    public void sosClose() {
        // The flash is turned off only when the sound was playing, so calling this while the
        // player is already paused leaves the flash as it is.
        if (Objects.nonNull(sosPlayer) && sosPlayer.isPlaying()) {
            sosPlayer.pause();
            flashUtils.cloes();
        }
    }
    /**
     * 播放续费警告音，30秒后自动停止
     */
    public void renewPlay() {
        if(renewPlayer != null){
            // Pausing first does not rewind, so the start below resumes from the current position.
            if(renewPlayer.isPlaying()){
                renewPlayer.pause();
            }
            mAudioManager.setStreamVolume(3, mMaxVolume, AudioManager.FLAG_SHOW_UI);
            renewPlayer.start();
            renewPlayer.setLooping(true);
            // The Handler binds to the calling thread's looper, so renewPlay must run on a thread
            // that has one, such as the main thread. Each call posts its own stop callback and
            // none is removed: if a second call comes 20 s after the first, the first callback
            // still stops the sound about 10 s into the second.
            Handler handler = new Handler();
            handler.postDelayed(() -> renewClose(),30 * 1000);
        }
    }

    /**
     * 停止播放续费警告音
     */
    public void renewClose() {
        // Does nothing when the sound is not playing; clearing looping lets startMessageMedia2
        // later play the clip only once.
        if (isRenewPlaying()) {
            renewPlayer.pause();
            renewPlayer.setLooping(false);
        }
    }


    /**
     * 播放语音
     */
    public static void play_voice() {
        // Plays the device's default notification sound through a new Ringtone on each call.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(MediaUtil.getInstance().mContext, uri);
        r.play();
    }

    /**
     * 消息提醒震动
     */
    public static void set_vibrator() {
        Vibrator vibrator = (Vibrator) MediaUtil.getInstance().mContext
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);// 震动500ms
    }

    /**
     * Vibrates for 500 ms, plays the renewal clip without changing volume or looping, then posts
     * the message-list refresh event. The clip loops if renewPlay left looping on and renewClose
     * has not run.
     */
    public void startMessageMedia2(){
        Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        if (renewPlayer != null){
            renewPlayer.start();
        }
        EventHandler.sendRefreshMessageListEventBus();
    }

    /**
     * 请求音频焦点
     */
    public int requestAudioFocus() {
        Log.i(TAG, "requestAudioFocus");
        AudioAttributes mAudioAttributes =
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
        // Stored so releaseAudioFocus can abandon this exact request; each call replaces the
        // previous one. Delayed gain is accepted, so focus can arrive later through the listener,
        // which only logs changes.
        mAudioFocusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(
                                new AudioManager.OnAudioFocusChangeListener() {
                                    @Override
                                    public void onAudioFocusChange(int i) {
                                        switch (i) {
                                            case AudioManager.AUDIOFOCUS_GAIN:
                                                Log.i(TAG, "requestAudioFocus onAudioFocusChange = AUDIOFOCUS_GAIN");
                                                break;
                                            case AudioManager.AUDIOFOCUS_LOSS:
                                                Log.i(TAG, "requestAudioFocus onAudioFocusChange = AUDIOFOCUS_LOSS");
                                                break;
                                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                                Log.i(TAG, "requestAudioFocus onAudioFocusChange = AUDIOFOCUS_LOSS_TRANSIENT");
                                                break;
                                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                                Log.i(TAG, "requestAudioFocus onAudioFocusChange = AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                                break;
                                        }
                                    }
                                },
                                new Handler()
                        )
                        .build();
        // The AudioManager result code is returned unchanged for the caller to test.
        int res = mAudioManager.requestAudioFocus(mAudioFocusRequest);
        Log.i(TAG, "requestAudioFocus res = " + res);
        return res;

    }

    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        Log.i(TAG, "releaseAudioFocus");
        // Requires requestAudioFocus to have run first, since it passes the request that call
        // stored.
        mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
    }


    // 获取声音模式
    public static int getAudioMode() {
        AudioManager audioManager = ((AudioManager) MediaUtil.getInstance().mContext
                .getSystemService(Context.AUDIO_SERVICE));
        // Returns the same ringer-mode constant it read, or -1 for any value outside the three
        // known modes.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                Log.i(TAG,"Silent mode");
                return AudioManager.RINGER_MODE_SILENT;
            case AudioManager.RINGER_MODE_VIBRATE:
                Log.i(TAG,"Vibrate mode");
                return AudioManager.RINGER_MODE_VIBRATE;
            case AudioManager.RINGER_MODE_NORMAL:
                Log.i(TAG,"Normal mode");
                return AudioManager.RINGER_MODE_NORMAL;
            default:
                return -1;
        }
    }

    /**
     * Plays the default notification sound, then vibrates 500 ms; unlike startMessageMedia2 it
     * sends no refresh event and does not use the renewal clip.
     */
    public static void startMessageMedia() {
        /**
         * 播放声音+短震动
         */
        play_voice(); // 播放系统声音
        set_vibrator(); // 设置震动
    }
}
