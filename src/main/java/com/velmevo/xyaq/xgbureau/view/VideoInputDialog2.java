/*
 * Previews the first back camera on a SurfaceView once the surface exists and records an mp4 file
 * while the record button is held. Release, a cancelled touch or a 10-second timer stops the
 * recording. Clips under one second are deleted; longer ones are uploaded with the user id. On
 * success the local path and returned url go to VideoActivity, started by the hosting activity,
 * and the dialog closes. Destroying the surface stops any recording and frees the camera.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.im.ui.VideoActivity;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;

import java.io.File;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 录制小视频: 按住按钮录制 (最长10秒), 松开后上传, 再由 VideoActivity 回放, 回放完把本地路径 "path"
 * 和上传地址 "url" 作为请求码 1003 的结果交给打开它的页面的 onActivityResult
 */
public class VideoInputDialog2 extends DialogFragment {
    /**
     * Request code under which the hosting activity's onActivityResult receives VideoActivity's
     * result.
     */
    public static final int REQUEST_CODE = 1003;
    /**
     * In milliseconds: recording stops on its own at 10000, and clips shorter than 1000 are
     * discarded.
     */
    private static final int MAX_TIME = 10 * 1000;
    private static final int MIN_TIME = 1000;

    private SurfaceHolder holder;
    private Camera camera;
    private MediaRecorder recorder;
    private TextView tvHint;
    private String fileName;
    private long startTime;
    private Handler handler = new Handler();
    /**
     * Posted when recording starts and removed by stopRecord and release, so the timer is cleared
     * whenever a recording ends.
     */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };

    public static void show(FragmentManager fragmentManager) {
        new VideoInputDialog2().show(fragmentManager, "VideoInputDialog2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_input, container, false);
        tvHint = (TextView) view.findViewById(R.id.tv_video_hint);
        SurfaceView surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
        holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The camera opens only once a surface exists, because setPreviewDisplay needs a
                // ready holder.
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Leaving the screen destroys the surface and frees the recorder and camera; a new
                // surface reopens the camera through surfaceCreated.
                release();
            }
        });
        view.findViewById(R.id.btn_video_record).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN starts and UP or CANCEL stops, which makes the button hold-to-record;
                // returning true keeps later events coming here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecord();
                }
                return true;
            }
        });
        return view;
    }

    private void openCamera() {
        try {
            camera = Camera.open();
            // Rotates the preview for a portrait screen, and setOrientationHint(90) tags the file
            // to match.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.e("camera", e.toString());
            toast("无法打开相机");
        }
    }

    private void startRecord() {
        // Skips when the camera failed to open or a recording is already running.
        if (camera == null || recorder != null) {
            return;
        }
        File dir = getActivity().getExternalFilesDir("video");
        // Falls back to internal storage when external files are unavailable; the timestamp keeps
        // file names distinct.
        fileName = new File(dir == null ? getActivity().getFilesDir() : dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // MediaRecorder can take the camera only after unlock; releaseRecorder locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders and size,
            // then output file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(640, 480);
            recorder.setVideoEncodingBitRate(1024 * 1024);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(fileName);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            tvHint.setText("正在录制...");
            handler.postDelayed(stopRunnable, MAX_TIME);
        } catch (Exception e) {
            LogUtils.e("record", e.toString());
            // Drops a partly set-up recorder and relocks the camera, so a later press can try
            // again.
            releaseRecorder();
            toast("录制失败");
        }
    }

    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(stopRunnable);
        boolean ok = System.currentTimeMillis() - startTime >= MIN_TIME;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example after a very short press; the clip is then treated as too short.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        if (ok) {
            upload();
        } else {
            new File(fileName).delete();
            tvHint.setText(R.string.danger_video_hint);
            toast("录制时间太短");
        }
    }

    /**
     * 上传视频, 成功后把结果交给页面并关闭
     */
    private void upload() {
        tvHint.setText("正在上传...");
        // Sends a multipart post with the file as "video" and the stored user id as "pid"; xUtils
        // runs these callbacks on the main thread, so views can be changed there.
        RequestParams params = new RequestParams(Constants.Url_TEST + "/api/danger/upload_video");
        params.setMultipart(true);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("video", new File(fileName));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ResponseVO res = HttpUtils.getRes(s);
                // Status "1" counts as success. The host field is parsed as JSON and its url
                // forwarded, which is an empty string when absent. Host text that is not JSON only
                // shows the server message.
                if (res.getStatus().equals("1")) {
                    try {
                        sendResult(new JSONObject(res.getHost()).optString("url"));
                    } catch (Exception e) {
                        toast(res.getMsg());
                    }
                } else {
                    tvHint.setText(R.string.danger_video_hint);
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                tvHint.setText(R.string.danger_video_hint);
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void sendResult(String url) {
        Activity activity = getActivity();
        // The fragment may already be detached when the upload answers, and then nothing is sent.
        if (activity == null) {
            return;
        }
        Intent play = new Intent(activity, VideoActivity.class);
        play.putExtra("path", fileName);
        play.putExtra("url", url);
        // Starting from the activity rather than the fragment makes the result arrive in the
        // activity's onActivityResult.
        activity.startActivityForResult(play, REQUEST_CODE);
        dismiss();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset returns the recorder to idle before release, and lock hands the camera back to
            // this app after MediaRecorder used it.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    /**
     * Runs when the surface goes away: cancels the timer, stops any recording without uploading
     * and frees the camera. Nulling the fields lets openCamera start over later.
     */
    private void release() {
        handler.removeCallbacks(stopRunnable);
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void toast(String msg) {
        // Toasts are skipped once the fragment is detached, such as when an upload answers after
        // dismissal.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void toast(int msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
