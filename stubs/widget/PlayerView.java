package widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for activity_video's player view (a renderer, not served): the members VideoPlayActivity
 * calls, on android.widget.VideoView with the title shown above it.
 */
public class PlayerView extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleView;
    private boolean playing;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(32, 32, 32, 32);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PlayerView init() {
        return this;
    }

    public PlayerView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PlayerView alwaysFullScreen() {
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }

    public PlayerView setVideoPath(String path) {
        videoView.setVideoPath(path);
        return this;
    }

    /** The stand-in plays the one stream it is given, whatever the quality. */
    public PlayerView setMediaQuality(int quality) {
        return this;
    }

    public PlayerView start() {
        videoView.start();
        playing = true;
        return this;
    }

    public void onResume() {
        if (playing) videoView.start();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        playing = false;
    }

    public void configurationChanged(Configuration config) {
        requestLayout();
    }

    /** Volume up and down change the music stream's volume. */
    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /** Always full screen, so back is left to the activity. */
    public boolean onBackPressed() {
        return false;
    }
}
