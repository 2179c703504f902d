/* Stand-in for the Aurora IMUI API the app calls (not served by any registry): press-and-hold voice recording button. */
package cn.jiguang.imui.chatinput.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;

import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

import java.io.File;

/**
 * Press: onStartRecord, then creates the file set with setVoiceFilePath and records AAC audio to it. Release:
 * onFinishRecord(file, seconds); a recording shorter than one second, a release far outside the
 * button, a cancelled touch or a recorder failure instead deletes the file and calls onCancelRecord.
 */
public class RecordVoiceButton extends Button {

    private static final String TAG = "RecordVoiceButton";

    private RecordVoiceListener listener;
    private String voiceDir;
    private String voiceFileName;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public RecordVoiceButton(Context context) {
        this(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_btn_speak_now, 0, 0);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        this.listener = listener;
    }

    /** The next recording goes to dir/fileName.m4a (dir is created if needed). */
    public void setVoiceFilePath(String dir, String fileName) {
        this.voiceDir = dir;
        this.voiceFileName = fileName;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                boolean outside = event.getY() < -getHeight() || event.getY() > 2 * getHeight();
                stopRecording(!outside);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                stopRecording(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startRecording() {
        if (listener != null) {
            listener.onStartRecord();
        }
        if (voiceDir == null || voiceFileName == null) {
            return;
        }
        File dir = new File(voiceDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        voiceFile = new File(dir, voiceFileName + ".m4a");
        try {
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.w(TAG, "cannot record", e);
            releaseRecorder();
        }
    }

    private void stopRecording(boolean keep) {
        if (recorder == null) {
            if (voiceFile != null || listener != null) {
                cancel();
            }
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        releaseRecorder();
        if (keep && stopped && seconds >= 1 && voiceFile != null && listener != null) {
            File done = voiceFile;
            voiceFile = null;
            listener.onFinishRecord(done, seconds);
        } else {
            cancel();
        }
    }

    private void cancel() {
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
        if (listener != null) {
            listener.onCancelRecord();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
