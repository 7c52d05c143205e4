/*
 * Plays one video from a URL passed in the starting Intent's "url" extra. initView reads the extra
 * and hands it to playfunction. If the URL is missing or empty, playfunction shows a toast and
 * plays nothing. Otherwise it attaches a media controller and a completion listener, sets the URI
 * and starts playback.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;

/**
 * 视频播放
 */
public class MyVideoPlayer extends BaseActivity {

    @Bind(R.id.surface_view)
    VideoView mVideoView;

    public MyVideoPlayer() {
        super(R.layout.activity_video_player);
    }

    @Override
    public int getTitleName() {
        return 0;
    }

    @Override
    public void initView() {
        // The launching Intent must carry extras, because getString is called on them directly. A
        // missing "url" key gives null, which playfunction handles.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        playfunction(url);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void playfunction(String path) {
        // Null and empty paths both end with the toast, and the player is left untouched.
        if (path == null || path.isEmpty()) {
            // Tell the user to provide a media file URL.
            toast("请设置视频的URI地址");
        } else {
            // Create a new media controller
            mVideoView.setMediaController(new MediaController(this));
            // Notify the user when playback completes
            mVideoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
            LogUtils.i("视频网址", path);
            // The controller and listener are attached before the URI is set and playback starts,
            // so both are in place for the whole playback.
            mVideoView.setVideoURI(Uri.parse(path));

            // Start playing the video
            mVideoView.start();
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Playback completion only shows a toast, and the activity stays open.
            toast("播放完成");
        }
    }

}
