/*
 * A bottom sheet of clickable text rows inside a Dialog, set up with chained calls. builder() must
 * run first, because it inflates the layout and creates the Dialog and title view that setTitle,
 * setCancelable and setCanceledOnTouchOutside use. addSheetItem only records rows in a list.
 * show() turns that list into TextViews every time it runs and then shows the dialog. Clicking a
 * row calls its listener with the row's 1-based position and then dismisses the dialog.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单
 * new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..).show();
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        /**
         * @param which 被点的条目序号，从1开始
         */
        void onClick(int which);
    }

    /**
     * Only one color is defined, and a null color also falls back to it when the rows are built.
     */
    public enum SheetItemColor {
        BG("#1E88E5");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One row as it was added, kept until show() turns it into a TextView.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Rows accumulate across show() calls; nothing ever removes them from this list.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        // 宽度铺满屏幕
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        txt_title = (TextView) view.findViewById(R.id.action_sheet_title);
        lLayout_content = (LinearLayout) view.findViewById(R.id.action_sheet_content);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and calls no item listener.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.view_bottom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window at the bottom left; with full-width content it lies along the bottom
        // edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title view is made visible only when a title is set.
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 一次加入多个条目，共用一个监听，which 即名字在数组中的序号加1
     */
    public ActionSheetDialog addSheetItem(String[] strItems, SheetItemColor color, OnSheetItemClickListener listener) {
        // Each name becomes its own row numbered by its overall position in the dialog. which
        // therefore equals the array index plus one only when these are the first rows added.
        for (String strItem : strItems) {
            addSheetItem(strItem, color, listener);
        }
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        // Rows are rebuilt from the list on every show, so items added after an earlier show
        // appear the next time.
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Clears the rows from a previous show so they are not doubled.
        lLayout_content.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // i starts at 1 because it is passed to the listener as which.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);

            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.BG : sheetItem.color).getName()));
            // Each row is 45 dp tall, rounded to the nearest pixel, so at density 3 it is 135 px.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density + 0.5f)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先回调再关闭，关闭监听里能看到选择结果
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    // Dismisses even when the row has no listener.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
    }
}
