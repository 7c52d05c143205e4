/*
 * Loads a network image into an ImageView through xUtils, fit-centred, using one lazily created
 * shared instance. One optional drawable serves as both the loading and the failure image.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 网络图片加载 (Glide is not in the build, loading goes through xUtils x.image())
 */
public class GlideLoadUtils {
    private static GlideLoadUtils instance;

    /**
     * synchronized so that two threads making the first call at once cannot create two instances.
     */
    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    /**
     * @param defaultImage 加载中/失败时显示的图片, 0 为不显示
     */
    public void glideLoad(Context context, String url, ImageView imageView, int defaultImage) {
        // 页面已关闭则不再加载
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // Reached only for a finishing Activity; every other kind of Context always loads.
            LogUtils.i("GlideLoadUtils", "activity finishing, skip " + url);
            return;
        }
        ImageOptions.Builder builder = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        // 0 leaves both the loading and the failure drawable unset.
        if (defaultImage != 0) {
            builder.setLoadingDrawableId(defaultImage).setFailureDrawableId(defaultImage);
        }
        x.image().bind(imageView, url, builder.build());
    }
}
