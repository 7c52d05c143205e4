/*
 * Plays a local video full screen from the "path" extra and closes itself when playback ends.
 */
package com.velmevo.xyaq.xgbureau.im.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import com.velmevo.xyaq.xgbureau.R;

/**
 * 播放本地录制的小视频 (extra "path"), 播放完带着收到的 extras 以 RESULT_OK 关闭
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set on the window before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The result is the intent this screen was started with, so the caller gets its
                // own extras back along with RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        videoView.start();
    }
}
