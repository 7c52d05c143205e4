/*
 * Shows the web page given by the "link" extra in a ProgressWebView under a title bar whose left
 * button closes the screen. A custom chrome client drives the page's progress bar and sends the
 * page's file-upload requests to an action sheet offering camera or file picker. onActivityResult
 * then hands the chosen URI or URIs back through whichever ValueCallback was stored, and the
 * isOpen flag tells the sheet's dismiss listener whether a source was picked. When the "tag" extra
 * is "Delivery", a popup is also built and a POST fetches submission-status records for
 * question_id, which the popup lists one area tab at a time.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.annotation.TargetApi;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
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

public class WebActivity extends BaseActivity {


    private Context mContext = this;
    /**
     * These three start empty and are overwritten from the intent extras in initView;
     * Bundle.getString returns null for an absent key.
     */
    String link = "";
    String tag = "";
    String question_id = "";
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    /**
     * Request code for the file picker; the camera path uses the literal 2, and onActivityResult
     * accepts both codes.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Only one of the two callbacks is set per request: the openFileChooser overloads set
     * uploadMessage and onShowFileChooser sets uploadMessageAboveL. Each is answered once and then
     * nulled.
     */
    private ValueCallback<Uri> uploadMessage; // 5.0以下
    private ValueCallback<Uri[]> uploadMessageAboveL; // 5.0以上
    // 文件选择
    private String temp_file = "";
    /**
     * Set true once a sheet item is picked, so the sheet's dismiss listener leaves the pending
     * callback for onActivityResult; reset to false there.
     */
    private boolean isOpen = false;
    @Bind(R.id.info_web)
    ProgressWebView info_web;

    /**
     * dataAll holds every record from the server, while data holds the subset for the selected
     * area tab. The adapter holds the data list itself, so it is refilled in place rather than
     * replaced.
     */
    List<DeliveryListModel> data = new ArrayList<>();
    List<DeliveryListModel> dataAll = new ArrayList<>();
    CommonAdapter<DeliveryListModel> adapter;
    /**
     * Only created in "Delivery" mode, by initPopWindow.
     */
    PopupWindow pop;
    @Override
    public int getTitleName() {
        return R.string.title_26;
    }

    public WebActivity() {
        // Hands the layout id to BaseActivity, which inflates it.
        super(R.layout.activity_web);
    }

    @Override
    public void initView() {
        // link is read outside the try, so only the tag handling below is guarded.
        Bundle bundle = getIntent().getExtras();
        link = bundle.getString("link");
        LogUtils.i("link", link);
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        // A missing "tag" extra makes tag.equals throw a NullPointerException, which the catch
        // absorbs; the page then loads as a plain viewer with no status button.
        try {
            tag = bundle.getString("tag");
            question_id = bundle.getString("question_id");
            if (tag.equals("Delivery")){
                // initPopWindow must run before initDatas because the request's success callback
                // calls adapter.notifyDataSetChanged, and the adapter is created in initPopWindow.
                initPopWindow();
                initDatas();
                // Only "Delivery" builds the popup that the status button shows.
                mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                mTitleBarView.setBtnRight("报送状态");
                mTitleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dims the activity to half alpha while the popup is up; the popup's
                        // dismiss listener restores full alpha.
                        Util.backgroundAlpha(WebActivity.this,0.5f);
                        pop.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so the page loads whatever happened with the tag.
        info_web.loadUrl(link);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(this);
        //设置WebChromeClient类
        info_web.setWebChromeClient(new WebChromeClient());

    }
    /**
     * Handles page progress and the page's file-input requests for info_web.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        // 设置网页加载的进度条

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            // At 100 the bar is hidden; any other value shows it at that progress, e.g. 40 shows a
            // bar at 40.
            if (newProgress == 100) {
                info_web.SetGone();
            } else {
                info_web.SetVisibility(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * None of the three openFileChooser overloads overrides a public method; each stores the
         * single-URI callback and opens the same source sheet.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();

        }

        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that filePathCallback will be answered; it is
            // answered later either from onActivityResultAboveL or with null by the sheet's
            // dismiss listener.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    }

    private void openImageChooserActivity() {
        takePhoto();
    }

    private void takePhoto() {
        // The sheet has two sources. "拍照" launches the camera with request code 2, and "从媒体库选取"
        // launches a content chooser with FILE_CHOOSER_RESULT_CODE. Each item sets isOpen before
        // starting its activity.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setTitle("附件来源")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.BG,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isOpen = true;
                                // The camera file name is the current time in the yymdhmss format
                                // plus ".jpg"; IntentUtils.invokeCamera builds the capture intent
                                // from it.
                                temp_file = DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
                                startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
                            }
                        })
                .addSheetItem("从媒体库选取",
                        ActionSheetDialog.SheetItemColor.BG,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isOpen = true;
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("file/*");
                                startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                                        FILE_CHOOSER_RESULT_CODE);
                            }
                        });
        dialog.show();
        // The listener is attached after show. When the dialog closes without a pick, the newer
        // callback is checked first; each one is nulled after its null answer so the page is never
        // answered twice.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 未选择任何来源时通知网页取消选择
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
        // Both the camera code 2 and the picker code reach the same handling.
        if (requestCode == FILE_CHOOSER_RESULT_CODE
                || requestCode == 2) {
            // Cleared here so the next sheet's dismiss listener can cancel again.
            isOpen = false;
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;
            // Only used by the single-URI path: a cancelled result or a missing intent gives null,
            // otherwise the intent's data URI.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            // The newer callback takes precedence; it builds its own array from the raw intent.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (uploadMessageAboveL == null)
            return;
        // Stays null unless the result is RESULT_OK, so the page then receives null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                // A null intent with RESULT_OK is taken as a camera capture and answered with
                // IntentUtils.userImageUri.
                results = new Uri[]{IntentUtils.userImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                LogUtils.i("intent", dataString + "\n" + clipData);
                // Each clip item contributes one URI, e.g. three picked files give a three-element
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, overwrites any clip array with a single parsed URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Delivered exactly once and then nulled, as the WebView expects for a request it
        // accepted.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void initData() {
    }


    /**
     * Hides the soft keyboard of the focused view; with no focused view nothing happens.
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The title bar's left button reloads the page and then finishes with the RIGHT_OUT
        // transition.
        switch (view.getId()) {
            case R.id.title_btn_left:
                info_web.reload();
                defaultFinish(SkipType.RIGHT_OUT);
                break;
        }
    }

    public void show() {
        // Unlike hintKeyboard, this has no focus check and passes HIDE_NOT_ALWAYS.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onBackPressed() {
        // The page is reloaded before the default back handling finishes the activity.
        info_web.reload();
        super.onBackPressed();
    }

    public void initDatas() {
                    // POSTs question_id as a form field to the submit_status endpoint under
                    // Constants.Url_TEST.
                    String url = Constants.Url_TEST + "/api/question/submit_status";
                    RequestParams params = new RequestParams(url);
                    params.addBodyParameter("question_id", question_id);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.i(TAG, result);
                            // HttpUtils.getRes parses the reply. Status "1" means the host field
                            // holds a JSON array of DeliveryListModel; any other status shows the
                            // server's message.
                            ResponseVO res = HttpUtils.getRes(result);
                            if (res.getStatus().equals("1")) {
                                // dataAll is replaced, while data is only appended to, since this
                                // runs once per screen.
                                dataAll = JSON.parseArray(res.getHost(), DeliveryListModel.class);
                                //默认显示第一页
                                for (DeliveryListModel model : dataAll) {
                                    if (model.getArea_codes().equals(DataUtil.Area[0])) {
                                        data.add(model);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                toast(res.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            LogUtils.i("error", ex.toString());
                            // Any transport error is logged and reported with the time-out
                            // message.
                            toast(R.string.time_out);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            cex.printStackTrace();
                        }

                        @Override
                        public void onFinished() {

                        }
                    });

    }

    private void initPopWindow() {
        // Inflated with no parent, so the PopupWindow below supplies the layout size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_item_delivery, null);
        final ListView listView = (ListView)view.findViewById(R.id.base_listview);
        LoadingView loadingView = (LoadingView)view.findViewById(R.id.loading_view);
        EmptyView emptyView = (EmptyView)view.findViewById(R.id.empty_view);
        emptyView.setEmptyTip(R.string.tv_default_data,0);
        // The list shows emptyView whenever the current tab has no records.
        listView.setEmptyView(emptyView);
        loadingView.hideLoading();
        ImageView cursor = (ImageView) view.findViewById(R.id.cursor);
        // The cursor width is a quarter of the screen, one tab of four; with a 1080-pixel screen
        // it is 270.
        initTabLineWidth(cursor, ScreenUtil.width / 4);
        final RadioGroup rg_school = (RadioGroup) view.findViewById(R.id.rg_school);

        rg_school.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the checked button's id. Its child index picks both the DataUtil.Area entry
                // and the cursor position, so the buttons' order must match the order of Area.
                RadioButton rb = (RadioButton) view.findViewById(i);
                rb.setChecked(true);
                int tag = rg_school.indexOfChild(rb);
                setCursor(tag, cursor);
                // The visible list is rebuilt from dataAll on every tab change.
                data.clear();
                for (DeliveryListModel model : dataAll) {
                    if (model.getArea_codes().equals(DataUtil.Area[tag])) {
                        data.add(model);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Each row shows the account name and a status text: "已报送" in common_text_bg when
        // is_commit is "1", otherwise "未报送" in red. The arrow icon is hidden.
        adapter = new CommonAdapter<DeliveryListModel>(mContext, data, R.layout.item_text_next) {
            @Override
            public void convert(MyViewHolder holder, DeliveryListModel model) {
                holder.setText(R.id.tv_1,model.getAccountName());
                TextView status = (TextView)holder.getView(R.id.tv_2);
                holder.getView(R.id.iv_next).setVisibility(View.GONE);
               if (model.getIs_commit().equals("1")){
                   status.setText("已报送");
                   status.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_bg));
               }else{
                   status.setText("未报送");
                   status.setTextColor(ContextCompat.getColor(mContext, R.color.red));
               }

            }
        };
        listView.setAdapter(adapter);

        // Full screen width and content height; it is shown at the bottom of R.id.main.
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        pop.setFocusable(true);
        // Together with focusable, this lets a touch outside the popup or the back key dismiss it;
        // the transparent background drawable set below is what older PopupWindow versions need
        // for outside touches to dismiss.
        pop.setOutsideTouchable(true);
        pop.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        // Undoes the half-alpha dimming applied when the popup was shown.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(WebActivity.this,1f);
            }
        });
    }
    //获取Tab宽度
    private int width = 0;

    /**
     * Sets the cursor image to the tab width and keeps that width for setCursor's margins.
     */
    private void initTabLineWidth(ImageView imageView, int widths) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = widths;
        width = widths;
        LogUtils.i("w", width + "");
        imageView.setLayoutParams(lp);
    }

    /**
     * The cursor moves by whole tab widths, e.g. position 2 with width 270 gives a left margin of
     * 540; positions outside 0 to 3 leave it where it is.
     */
    private void setCursor(int position, ImageView imageView) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        switch (position) {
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

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With page history the back key closes the activity through defaultFinish with RIGHT_OUT;
        // without history it falls to the default key handling, which leads to onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && info_web.canGoBack()) {
            defaultFinish(SkipType.RIGHT_OUT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
