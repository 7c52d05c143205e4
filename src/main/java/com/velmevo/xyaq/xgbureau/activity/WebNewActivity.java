/*
 * Shows the web page named by the "link" extra in a WebView with a progress bar, and answers the
 * page's file-upload requests with a sheet that offers the camera or a content picker. A page
 * request stores its WebView callback in one of two fields and takePhoto opens the sheet. Later,
 * onActivityResult or the sheet's dismiss listener hands that callback a result or null and clears
 * it. When the "tag" extra is "Delivery", a bottom popup lists submission statuses fetched for
 * "question_id", filtered by area through four tabs. Leaving through the back key or the title's
 * left button reloads the page first.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.DeliveryListModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.ActionSheetDialog;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.ProgressWebView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebNewActivity extends BaseActivity {
    private Context mContext = this;
    /**
     * Defaults that initView overwrites from the launching intent's extras.
     */
    String link = "";
    String tag = "";
    String question_id = "";
    /**
     * Request code for the content picker; the camera uses 2, and onActivityResult accepts both.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending callback from the older openFileChooser path; when both fields are set, a result
     * goes only to the array callback.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private String temp_file = "";//相机的文件名
    /**
     * Set when a sheet item launches an activity, so the sheet's dismiss listener leaves the
     * pending callback for onActivityResult, which clears the flag.
     */
    private boolean isOpen = false;
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.info_web)
    ProgressWebView info_web;
    PopupWindow pop;
    CommonAdapter<DeliveryListModel> adapter;
    /**
     * Rows shown in the popup list, refilled in place for the selected area before each
     * notifyDataSetChanged.
     */
    List<DeliveryListModel> data = new ArrayList<>();
    /**
     * Every row from the last successful status response, unfiltered.
     */
    List<DeliveryListModel> dataAll = new ArrayList<>();
    /**
     * Tab cursor width in pixels, set by initTabLineWidth and used as the step in setCursor.
     */
    private int width = 0;

    public WebNewActivity() {
        super(R.layout.activity_web);
    }

    @Override
    public int getTitleName() {
        return R.string.title_26;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        link = bundle.getString("link");
        LogUtils.i("link", link);
        mTitleBarView.setCommonTitle(0, 0, View.GONE);
        try {
            // A missing "tag" extra leaves tag null, so equals throws; the catch then skips the
            // popup setup and the page still loads.
            tag = bundle.getString("tag");
            question_id = bundle.getString("question_id");
            if (tag.equals("Delivery")) {
                // The popup must be built before initDatas, because the response handler calls
                // notifyDataSetChanged on the adapter created here.
                initPopWindow();
                initDatas();
                // The right button is set up only for "Delivery", the tag that builds the popup
                // that its click listener shows.
                mTitleBarView.setCommonTitle(0, 0, 0);
                mTitleBarView.setBtnRight("报送状态");
                mTitleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dims the activity to half opacity while the popup is up; the popup's
                        // dismiss listener restores full opacity.
                        Util.backgroundAlpha(WebNewActivity.this, 0.5f);
                        pop.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        info_web.loadUrl(link);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(this);
        // This client drives the progress bar and receives the page's file-chooser requests.
        info_web.setWebChromeClient(new WebNewActivity.WebChromeClient());

    }

    private void openImageChooserActivity() {
        // Every chooser entry point passes through here to the attachment-source sheet.
        takePhoto();
    }

    /**
     * 选择附件来源：拍照或媒体库
     **/
    private void takePhoto() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setTitle("附件来源")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BG,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isOpen = true;
                                // The photo name is the current time in the yymdhmss pattern plus
                                // ".jpg"; request code 2 marks the result as the camera's.
                                temp_file = DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
                                startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
                            }
                        })
                .addSheetItem("从媒体库选取", ActionSheetDialog.SheetItemColor.BG,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isOpen = true;
                                // Asks a system chooser for any openable content of any MIME type.
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("*/*");
                                startActivityForResult(Intent.createChooser(i,
                                        "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
                            }
                        });

        dialog.show();
        // The listener is attached after show. Closing the sheet without choosing an item answers
        // the pending callback with null, so the page's request is closed.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isOpen) {
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE || requestCode == 2) {
            // Reset first so that the next sheet can again cancel a request.
            isOpen = false;
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;
            // A cancel, or an empty intent from the picker, gives null, which tells the older
            // single-Uri callback that nothing was chosen; the camera's empty intent gives the
            // stored photo Uri.
            Uri result = resultCode != RESULT_OK ? null
                    : data == null ? (requestCode == 2 ? IntentUtils.userImageUri : null)
                    : data.getData();
            // Only the older callback uses result; the array path reads the raw intent itself.
            // Example: camera OK with a null intent gives IntentUtils.userImageUri, and a picker
            // cancel gives null.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Builds the array for onShowFileChooser's callback: null on cancel, the camera Uri when OK
     * arrives with no intent, otherwise the intent's Uris.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                LogUtils.i("intent", dataString + "\n" + clipData);
                // A multi-item pick arrives as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any clip list, so an intent with both a data Uri and
                // three clip items yields a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            } else {
                results = new Uri[]{IntentUtils.userImageUri};
            }
        }
        // Clearing the field makes onActivityResult's early return skip later results that no page
        // is waiting for.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Inner, non-static class, so its callbacks can write the activity's pending-callback fields
     * and reach info_web.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the bar is hidden; any lower value is passed on to info_web as the
            // bar's progress.
            if (newProgress == 100) {
                info_web.SetGone();
            } else {
                info_web.SetVisibility(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * These openFileChooser overloads are not overrides; older WebView releases find them by
         * signature, so their parameter lists must stay as they are. Each stores the single-Uri
         * callback and opens the source sheet.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true below tells WebView that the app will answer filePathCallback, which
            // onActivityResultAboveL or the sheet's dismiss listener later does.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Hides the soft keyboard only when a view has focus and the input method reports itself
     * active.
     */
    private void hintKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                // Reloads the page before finishing with the RIGHT_OUT transition; onBackPressed
                // also reloads first.
                info_web.reload();
                defaultFinish(SkipType.RIGHT_OUT);
                break;
        }
    }

    public void show() {
        //隐藏软键盘
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view, since the focus's window token is read without a null check.
        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // Reloads before leaving, as the title bar's back button does.
        info_web.reload();
        super.onBackPressed();
    }


    public void initDatas() {
        // Posts question_id as a form field to the status endpoint on the Constants.Url_TEST host.
        String url = Constants.Url_TEST + "/api/question/submit_status";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("question_id", question_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, result);
                ResponseVO res = HttpUtils.getRes(result);
                // Status "1" means success; the host field then holds the JSON array of rows.
                if (res.getStatus().equals("1")) {
                    dataAll = JSON.parseArray(res.getHost(), DeliveryListModel.class);
                    for (DeliveryListModel model : dataAll) {
                        // At first only rows for DataUtil.Area[0] are shown, the same filter the
                        // tab listener applies for index 0; the other rows wait in dataAll until a
                        // tab is picked.
                        if (model.getArea_codes().equals(DataUtil.Area[0])) {
                            data.add(model);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Other statuses show the server's message as a toast; a network error shows
                    // the time-out string instead.
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("error", ex.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void initPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_item_delivery, null);
        ListView listView = (ListView) view.findViewById(R.id.base_listview);
        LoadingView loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        EmptyView emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The list switches to this empty view whenever data has no rows, including before the
        // response arrives.
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        listView.setEmptyView(emptyView);
        // The loading view is hidden at once, so the popup shows no progress for the status
        // request.
        loadingView.hideLoading();
        final ImageView cursor = (ImageView) view.findViewById(R.id.cursor);
        // Each of the four tabs gets a quarter of the screen width; on a 1080-pixel-wide screen
        // the cursor is 270 pixels wide.
        initTabLineWidth(cursor, ScreenUtil.width / 4);//底部标签宽度
        RadioGroup rg_school = (RadioGroup) view.findViewById(R.id.rg_school);
        rg_school.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button's position among the group's children serves as both the area
                // index and the cursor slot, so the children must stay in the same order as
                // DataUtil.Area.
                RadioButton rb = (RadioButton) view.findViewById(i);
                rb.setChecked(true);
                int tag = rg_school.indexOfChild(rb);//根据id查找索引
                setCursor(tag, cursor);//底部标签选中状态
                // data is emptied and refilled from dataAll, so switching tabs sends no new
                // request.
                data.clear();
                for (DeliveryListModel model : dataAll) {
                    if (model.getArea_codes().equals(DataUtil.Area[tag])) {
                        data.add(model);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter = new CommonAdapter<DeliveryListModel>(mContext, data, R.layout.item_text_next) {
            @Override
            public void convert(MyViewHolder holder, DeliveryListModel item) {
                holder.setText(R.id.tv_1, item.getAccountName());
                TextView status = holder.getView(R.id.tv_2);
                // Only "1" counts as submitted; any other non-null value shows the not-submitted
                // text in red.
                if (item.getIs_commit().equals("1")) {
                    status.setText("已报送");
                    status.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_bg));
                } else {
                    status.setText("未报送");
                    status.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            }
        };
        listView.setAdapter(adapter);
        //获取popwindow焦点
        pop = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a non-null background together let a tap outside or the back
        // key dismiss the popup; ColorDrawable(0) is fully transparent, so it adds no visible
        // frame.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the half-opacity dim set before the popup was shown.
                Util.backgroundAlpha(WebNewActivity.this, 1f);
            }
        });
    }

    /**
     * 初始化标签动画宽度
     *
     * @param imageView
     */
    private void initTabLineWidth(ImageView imageView, int widths) {
        // The cursor's layout params must be LinearLayout params, or the cast throws.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = widths;
        // Kept for setCursor, which moves the cursor in steps of this width.
        width = widths;
        LogUtils.i("w", width + "");
        imageView.setLayoutParams(lp);
    }

    /**
     * 标签滑动动画效果
     *
     * @param index
     * @param imageView
     */
    private void setCursor(int index, ImageView imageView) {
        // Moves the cursor by setting its left margin to index times width: with a width of 270,
        // tab 2 gives 540. Indexes outside 0 to 3 leave it in place.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        switch (index) {
            case 0:
                lp.leftMargin = 0;
                imageView.setLayoutParams(lp);
                break;
            case 1:
                lp.leftMargin = width;
                imageView.setLayoutParams(lp);
                break;
            case 2:
                lp.leftMargin = width * 2;
                imageView.setLayoutParams(lp);
                break;
            case 3:
                lp.leftMargin = width * 3;
                imageView.setLayoutParams(lp);
                break;
            default:
        }
    }
}
