/*
 * Builds a styled dialog from a fixed layout. The nested Builder inflates that layout and creates
 * the dialog up front, and each setter only records a value: title, message, custom content,
 * button texts or click listeners. One of the two create methods then writes those values into the
 * layout and returns the dialog. Empty button texts fall back to default labels, and a message
 * takes priority over custom content when both are set. The back key can cancel the finished
 * dialog, but a touch outside it cannot.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;

/**
 * 自定义dialog
 */
public class CostomDialog extends Dialog {

    public CostomDialog(@NonNull Context context) {
        super(context);
    }

    public CostomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CostomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Fluent builder in which every setter stores its value and returns the same Builder. Nothing
     * reaches the views until createSingleButtonDialog or createTwoButtonDialog runs.
     */
    public static class Builder {
        private View layout;

        private String title;//标题

        private String message;//内容

        private String positiveButtonText;
        private String negativeButtonText;

        private View.OnClickListener positiveButtonClickListener;
        private View.OnClickListener negativeButtonClickListener;

        private String singleButtonText;
        private View.OnClickListener singleButtonClickListener;

        private View contentView;

        private CostomDialog dialog;

        public Builder(Context context) {
            // The dialog and its inflated layout exist from construction on, so every later step
            // works on this single instance. addContentView attaches the layout at full width and
            // wrapped height.
            dialog = new CostomDialog(context, R.style.loading_dialog);
            layout = LayoutInflater.from(context).inflate(R.layout.dialog_costom, null);
            dialog.addContentView(layout, new
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * 设置Dialog标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置Dialog消息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        public Builder setPositiveButton(String positiveButtonText, View.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, View.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setSingleButton(String singleButtonText, View.OnClickListener listener) {
            this.singleButtonText = singleButtonText;
            this.singleButtonClickListener = listener;
            return this;
        }

        /**
         * Wires the single button and labels it with the stored text, or with 确定 when TextUtil
         * reports the text empty, then runs the shared create step. The stored listener is
         * attached as given, so this code does not close the dialog on a click; the listener must
         * do that itself.
         */
        public CostomDialog createSingleButtonDialog() {
            showSingleButton();
            Button singleButton = (Button) layout.findViewById(R.id.singleButton);

            singleButton.setOnClickListener(singleButtonClickListener);
            singleButton.setText(TextUtil.isEmpty(singleButtonText) ? "确定" : singleButtonText);

            create();

            return dialog;
        }

        /**
         * Same flow with two buttons, each getting its own listener. An empty positive text falls
         * back to 确定 and an empty negative text falls back to 取消.
         */
        public CostomDialog createTwoButtonDialog() {
            showTwoButton();
            Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            positiveButton.setOnClickListener(positiveButtonClickListener);
            negativeButton.setOnClickListener(negativeButtonClickListener);

            positiveButton.setText(TextUtil.isEmpty(positiveButtonText) ? "确定" : positiveButtonText);
            negativeButton.setText(TextUtil.isEmpty(negativeButtonText) ? "取消" : negativeButtonText);

            create();

            return dialog;
        }

        private void showTwoButton() {
        }

        private void showSingleButton() {
        }

        /**
         * Shared final step. The title view is filled and made visible only when a title was set.
         * A non-null message is used even if custom content was also given. The content view
         * replaces every child of the content container only when there is no message.
         */
        private void create() {
            if (title != null) {
                TextView textView = (TextView) layout.findViewById(R.id.tv_title);

                textView.setText(title);
                textView.setVisibility(View.VISIBLE);
            }

            if (message != null) {
                TextView messageText = (TextView) layout.findViewById(R.id.message);
                messageText.setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(layout);
            // The back key cancels the dialog, but a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
