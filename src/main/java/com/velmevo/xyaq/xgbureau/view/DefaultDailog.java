/*
 * Shows a modal loading dialog with an image and a message, and keeps the last shown instance in a
 * static field so hidden() can dismiss it from anywhere. It also stores that dialog image's
 * drawable so AniDraw can start or stop it when it is an AnimationDrawable. Each show() builds a
 * new dialog and replaces the stored one, so an earlier dialog that is still open can no longer be
 * reached through hidden().
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

/**
 * 加载中对话框：一个转动的图标加一行文字。
 * 最近一次 show 出来的对话框可以用 hidden() 关闭。
 */
public class DefaultDailog extends Dialog {

    private static DefaultDailog current;

    private DefaultDailog(Context context) {
        super(context, R.style.loading_dialog);
    }

    /**
     * 创建并显示对话框
     *
     * @param message        提示文字
     * @param cancelable     返回键能否取消
     * @param cancelListener 取消时回调，可为null
     */
    public static DefaultDailog show(Context context, CharSequence message, boolean cancelable,
                                     DialogInterface.OnCancelListener cancelListener) {
        DefaultDailog dialog = new DefaultDailog(context);
        dialog.setContentView(R.layout.dialog_default);
        ((TextView) dialog.findViewById(R.id.default_dialog_msg)).setText(message);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog; only the back key can, and only when cancelable
        // is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        AniDraw.drawable = ((ImageView) dialog.findViewById(R.id.default_dialog_img)).getDrawable();
        dialog.show();
        current = dialog;
        return dialog;
    }

    /**
     * 关闭最近一次显示的对话框
     */
    public static void hidden() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // Runs even when no dialog is showing, and stops whatever drawable the last show() stored.
        AniDraw.stop();
    }

    /**
     * 对话框里的帧动画
     */
    public static class AniDraw {
        private static Drawable drawable;

        public static void start() {
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }

        public static void stop() {
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }
}
