/*
 * Builds the intents for taking a photo, picking from the gallery and cropping to a square. It
 * also turns returned URIs into file paths and reads images back as downsampled bitmaps.
 * invokeCamera and startPhotoZoom both pass their target file through setOutput, which overwrites
 * the static filePath and userImageUri. A caller therefore has to read those values after the
 * result comes back and before starting another capture or crop.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册、裁剪
 */
public class IntentUtils {
    /**
     * 最近一次拍照/裁剪输出的文件路径
     */
    public static String filePath;
    /**
     * 最近一次拍照/裁剪输出的文件Uri
     */
    public static Uri userImageUri;

    /**
     * 拍照, the picture is written to fileName in the app's picture folder (filePath, userImageUri)
     */
    public static Intent invokeCamera(String fileName) {
        setOutput(fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full picture to this URI instead of returning it in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, userImageUri);
        return intent;
    }

    /**
     * 相册选图
     */
    public static Intent invokeGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 裁剪图片 (1:1, 300x300), the result is written to fileName (filePath, userImageUri)
     */
    public static Intent startPhotoZoom(Uri uri, String fileName) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // With return-data false the cropped bitmap stays out of the result intent, and the image
        // goes to the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        // setOutput must run before the EXTRA_OUTPUT put, which reads the userImageUri just set
        // here; in the other order the crop would target the previous file.
        setOutput(fileName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, userImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    private static void setOutput(String fileName) {
        // Uses a folder named xgbureau at the root of external storage; mkdirs also creates any
        // missing parents.
        File dir = new File(Environment.getExternalStorageDirectory(), "xgbureau");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A crop of a gallery pick has no name yet: it gets a timestamped file of its own.
        File file = new File(dir, TextUtil.isEmpty(fileName) ? DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg" : fileName);
        // Both statics are replaced together, so they always name the same file.
        filePath = file.getAbsolutePath();
        userImageUri = Uri.fromFile(file);
    }

    /**
     * 相册返回的Uri转文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: URI already holds the path, while a content: URI is looked up in the media
        // store's DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Reached when the query returns no cursor, no row or a null path, so the raw URI path is
        // the fallback.
        return uri.getPath();
    }

    /**
     * 按 480x800 采样读取图片, null when the file cannot be decoded
     */
    public static Bitmap getSmallBitmap(String filePath) {
        // Decodes in two passes: the first reads only the bounds and allocates no pixels, and the
        // second decodes for real at the computed sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 when the image already fits in both width and height. Otherwise each side's ratio
     * is rounded and the smaller one taken, so at least one side stays close to its target. For
     * example, a 4000 x 3000 image gives 8 for width and 4 for height, so the result is 4 and the
     * decode is about 1000 x 750. The decoder may round the value down to a power of two.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
