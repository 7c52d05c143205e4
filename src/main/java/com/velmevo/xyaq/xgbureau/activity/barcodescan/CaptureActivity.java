/*
 * Runs the camera preview on a SurfaceView, tries to decode a QR code from each frame, then posts
 * the code with the user's pid, account and job to the scan endpoint. The camera opens only when
 * both the surface exists (hasSurface) and the CAMERA permission is granted. onResume,
 * surfaceCreated and onRequestPermissionsResult each call openCamera when those conditions hold,
 * and onPause releases the camera. After a decode the preview callback is removed, so one code
 * yields one request; the response either moves on to SafetyPatrolActivity or ends this screen.
 */
package com.velmevo.xyaq.xgbureau.activity.barcodescan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Bind;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.SafetyPatrolActivity;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 扫码巡查: decodes a patrol point's QR code from the camera's preview frames, looks its task up
 * and opens SafetyPatrolActivity with the task ("safedetail") and whether it may be submitted ("type").
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.preview_view)
    SurfaceView surfaceView;
    /**
     * Null whenever no camera is held; closeCamera resets it, and openCamera uses it to avoid
     * opening twice.
     */
    private Camera camera;
    /**
     * Read once after the camera opens; onPreviewFrame uses it to size the luminance source for
     * every frame.
     */
    private Camera.Size previewSize;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. It is not touched by pause, so a
     * surface that survives a pause lets onResume open the camera directly.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public CaptureActivity() {
        super(R.layout.activity_capture);
    }

    @Override
    public int getTitleName() {
        return R.string.title_capture;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the surface still alive the camera can open now; otherwise the holder callback
        // waits for surfaceCreated to open it.
        if (hasSurface) {
            openCamera();
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // With a live surface the callback stays registered so surfaceDestroyed can still clear
        // hasSurface. Without one, the callback is removed here and added again by the next
        // onResume.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera() {
        // Without permission no camera is opened; the request's result arrives in
        // onRequestPermissionsResult, which opens the camera if the surface is ready.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        // onResume and surfaceCreated can both reach this, so an already open camera is kept
        // rather than opened a second time.
        if (camera != null) return;
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(surfaceView.getHolder());
            // previewSize is set before the preview callback is registered, because frames may
            // arrive as soon as the preview starts and need the size.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure, for example no camera or a surface error, releases whatever was opened,
            // so camera is null again and a later attempt can retry.
            closeCamera();
            toast(R.string.tv_capture_no_camera);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) openCamera();
        } else {
            toast(R.string.tv_capture_no_camera);
            defaultFinish(SkipType.RIGHT_OUT);
        }
    }

    /**
     * Each preview frame (NV21, whose first width*height bytes are the luminance) is searched for
     * a QR code; the first one found stops the scan.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The crop is the whole frame at offset 0,0, so a 640x480 preview uses all 307200
        // luminance bytes; false means the image is not mirrored horizontally.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        try {
            // decode throws a ReaderException when the frame holds no readable code, which skips
            // the two lines below.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The callback is removed before the request, so frames that arrive while it is in
            // flight are not decoded into duplicate requests.
            cam.setPreviewCallback(null);
            requestTask(result.getText());
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs after both success and failure, so state from one frame never carries into the
            // next.
            reader.reset();
        }
    }

    /**
     * Looks up the patrol point the code names; a failed look-up ends the scan with the server's
     * message.
     */
    private void requestTask(String code) {
        RequestParams params = new RequestParams(Constants.Url_TEST + "/Api/DailyInspection/scan.html");
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("job", AppShareData.getJobID());
        params.addBodyParameter("code", code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ResponseVO res = HttpUtils.getRes(s);
                // Status "1" means the payload from getHost() is a JSON object. optString copies
                // "type" and "safedetail" as strings, giving "" for either key when it is absent.
                if (res.getStatus().equals("1")) {
                    try {
                        JSONObject json = new JSONObject(res.getHost());
                        Bundle bundle = new Bundle();
                        bundle.putString("type", json.optString("type"));
                        bundle.putString("safedetail", json.optString("safedetail"));
                        skip(SafetyPatrolActivity.class, bundle, SkipType.RIGHT_IN);
                        // Finishing after starting the patrol screen means going back from it
                        // skips this scanner.
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A rejected code shows the server's message and leaves the scanner instead of
                    // scanning again.
                    toast(res.getMsg());
                    defaultFinish(SkipType.RIGHT_OUT);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure also ends the scan, since the preview callback was already
                // removed.
                toast(R.string.time_out);
                defaultFinish(SkipType.RIGHT_OUT);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes a repeated surfaceCreated a no-op while the surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not released here; onPause, which comes before the surface is destroyed,
        // does that.
        hasSurface = false;
    }
}
