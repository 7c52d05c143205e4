/*
 * A single full-screen ImageView is the whole layout. It reads the shared static list once at
 * create time, so the list must already hold the address before the activity starts.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velmevo.xyaq.xgbureau.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片: 显示 bitmap 中第 "ID" 张图片的地址, 点击关闭. 详情页显示图片时把地址依次加入 bitmap
 */
public class PhotoShowActivity extends Activity {
    /**
     * Static, so it is shared across the process and outlives this activity. This class only reads
     * it, so its contents belong to the screens that fill it.
     */
    public static List<String> bitmap = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        int index = getIntent().getIntExtra("ID", 0);
        // A missing extra defaults to 0, the first entry. An out-of-range index, or an empty list,
        // leaves the screen black rather than throwing.
        if (index >= 0 && index < bitmap.size()) {
            ImageUtils.display(image, bitmap.get(index));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
