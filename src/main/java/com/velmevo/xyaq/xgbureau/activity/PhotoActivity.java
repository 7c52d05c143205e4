/*
 * Shows a swipeable full-screen gallery of images and lets the user save the current one. The
 * images come from one of two static lists, local bitmaps or remote URLs, and the isUrl extra
 * picks which; that list must be filled before the screen starts. initView wraps each image in a
 * zoomable view, gives the views to a pager adapter and jumps to the start page taken from the ID
 * extra. The shared index field follows the current page through swipes and long presses, and
 * saveImage reads it to pick the image to save.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.GlideLoadUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.ActionSheetDialog;
import com.velmevo.xyaq.xgbureau.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 放大点击的图片
 */
public class PhotoActivity extends BaseActivity {


    @Bind(R.id.tv_indicator)
    TextView mTvIndicator;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    private ViewPager pager;
    /**
     * Shared by every instance; in this class it is read only in initView and saveImage.
     */
    public static List<Bitmap> bitmap = new ArrayList<Bitmap>();
    public static List<String> bitmapUrl = new ArrayList<String>();
    /**
     * Stays null when the chosen source list is empty, which gives the adapter a count of zero.
     */
    private ArrayList<View> listViews = null;

    private MyPageAdapter adapter;
    private int sum = 0;
    /**
     * Index of the page on screen. It starts from the ID extra and is updated by page changes and
     * long presses.
     */
    int index = 0;
    private boolean isUrl = false;

    public PhotoActivity() {
        super(R.layout.activity_photo);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getTitleName() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        // Any failure reading the extras is swallowed, which leaves index at 0 and isUrl false, so
        // the bitmap list is used.
        try {
            Intent intent = getIntent();
            index = intent.getIntExtra("ID", 0);
            isUrl = intent.getBooleanExtra("isUrl", false);
        } catch (Exception e) {
        }
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.addOnPageChangeListener(pageChangeListener);
        if (isUrl) {
            // One view is made per entry in list order, so page position i matches list index i,
            // which saveImage relies on.
            for (int i = 0; i < bitmapUrl.size(); i++) {
                initViews(bitmapUrl.get(i));
            }
            // sum is the total shown in the indicator, so ID 2 with five URLs shows "3/5".
            sum = bitmapUrl.size();
        } else {
            for (int i = 0; i < bitmap.size(); i++) {
                initListViews(bitmap.get(i));
            }
            sum = bitmap.size();
        }
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        pager.setCurrentItem(index);
        mTvIndicator.setText((index + 1) + "/" + sum);
    }

    private void initViews(String url) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        TouchImageView img = new TouchImageView(this);
        // The opaque black background fills any area the image does not cover.
        img.setBackgroundColor(0xff000000);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        GlideLoadUtils.getInstance().glideLoad(this, url, img, 0);
        listViews.add(img);
    }

    private void initListViews(Bitmap bm) {
        if (listViews == null)
            listViews = new ArrayList<View>();
        TouchImageView img = new TouchImageView(this);
        img.setBackgroundColor(0xff000000);
        img.setImageBitmap(bm);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        listViews.add(img);
    }

    /**
     * Serves the prebuilt image views to the pager. Views are never recreated, only added to and
     * removed from the pager.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            // The count is captured here, so later changes to the list show only after
            // setListViews is called.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed and rebuild them all on a
            // data-set change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(listViews.get(arg1 % size));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(View arg0, final int position) {
            listViews.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    defaultFinish(SkipType.RIGHT_OUT);
                }
            });
            listViews.get(position).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    index = position;
                    saveImage();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            try {
                    ((ViewPager) arg0).addView(listViews.get(position % size), 0);
            }catch (Exception e){
                LogUtils.e("Exception",e.getMessage());
            }
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, which instantiateItem returns as the page
            // object.
            return arg0 == arg1;
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Keeps index and the indicator in step with swipes, so position 0 of 4 shows "1/4".
        public void onPageSelected(int arg0) {
            index = arg0;
            mTvIndicator.setText((arg0 + 1) + "/" + sum);
        }
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * Asks for confirmation in an action sheet. On confirm, a URL image is downloaded or a bitmap
     * is written out, both under a name built from the current time in the yymdhms format with
     * colons removed, plus a fixed suffix. The index field picks the image, so it must point to a
     * valid entry of the active list.
     */
    public void saveImage() {
        new ActionSheetDialog(this)
                .builder()
                .setTitle("是否保存到相册?")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("确定", ActionSheetDialog.SheetItemColor.BG,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (isUrl) {
                                    ImageUtils.download(PhotoActivity.this,
                                            bitmapUrl.get(index),
                                            DateUtils.getToDate(DateFormatEnum.yymdhms.getType().replace(":","")) + "_hidden.jpg");
                                } else {
                                    ImageUtils.saveHeadImages(PhotoActivity.this,
                                            bitmap.get(index),
                                            DateUtils.getToDate(DateFormatEnum.yymdhms.getType().replace(":","")) + "_hidden.jpg");
                                }
                            }
                        }).show();
    }
}
