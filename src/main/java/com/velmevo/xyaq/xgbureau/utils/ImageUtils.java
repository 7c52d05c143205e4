/*
 * Shows network images through xUtils with center-crop and either rounded or circular corners. It
 * also shrinks bitmaps toward a JPEG size limit and saves downloaded or in-memory images into the
 * shared Pictures directory. Both save paths write into getSaveDir(), then call scanFile so the
 * gallery indexes the new file, and report the outcome with a Toast.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载与保存 (loading through xUtils x.image())
 */
public class ImageUtils {

    public static void display(ImageView imageView, String url) {
        display(imageView, url, 0);
    }

    /**
     * @param radius corner radius in dp, 0 for square corners
     */
    public static void display(ImageView imageView, String url, int radius) {
        // The radius is converted from dp to pixels; 0 dp stays 0 px, which gives square corners.
        ImageOptions options = new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(radius))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * @param circular true draws the image as a circle (avatars)
     */
    public static void display(ImageView imageView, String url, boolean circular) {
        ImageOptions options = new ImageOptions.Builder()
                .setCircular(circular)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(imageView, url, options);
    }

    /**
     * Scales the bitmap down until its JPEG size is at most maxSize KB; smaller ones are returned as
     * they are.
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSize) {
        // The whole bitmap is encoded as JPEG at quality 100 in memory only to measure its size in
        // KB.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        double mid = baos.toByteArray().length / 1024.0;
        if (mid > maxSize) {
            // A single pass divides each side by the square root of the size ratio, so the pixel
            // count falls by the ratio itself. For example, 400 KB against a maxSize of 100 gives
            // a ratio of 4, which halves both sides and leaves a quarter of the pixels; the new
            // size is not measured again.
            double i = mid / maxSize;
            bitmap = zoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i), bitmap.getHeight() / Math.sqrt(i));
        }
        return bitmap;
    }

    private static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        // The factors are relative to the source size, so 1000 px to 500 px gives 0.5; the final
        // true turns on bitmap filtering for smoother scaling.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 下载网络图片到相册目录
     */
    public static void download(final Context context, String url, String fileName) {
        // The file name is joined to the Pictures directory as given, so the caller supplies the
        // extension.
        final File file = new File(getSaveDir(), fileName);
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(file.getAbsolutePath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Broadcasting first lets the gallery list the picture before the user is told
                // where it went.
                scanFile(context, result);
                Toast.makeText(context, "已保存到" + result.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }

            // Cancel and finish need no action because onSuccess or onError already reports the
            // result.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 保存图片到相册目录
     */
    public static void saveHeadImages(Context context, Bitmap bitmap, String fileName) {
        File file = new File(getSaveDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Always writes JPEG at quality 100, whatever extension the file name has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            scanFile(context, file);
            Toast.makeText(context, "已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            // out stays null when the file could not be opened, so only an opened stream is
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File getSaveDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 通知图库更新
     */
    private static void scanFile(Context context, File file) {
        // Asks the media scanner to index this single file so it shows up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
