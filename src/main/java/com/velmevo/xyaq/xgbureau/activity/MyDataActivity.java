/*
 * Shows and edits the signed-in user's profile. initView sets up the title bar and a label that
 * depends on the stored identity, and initData fills the text views and avatar from saved
 * preferences. onclick routes taps to viewing the avatar, changing it, editing the name or
 * choosing the sex. Each edit first stores its new value in a field (userName, sex or bitmap) and
 * then calls uploadData with a type code. On status "1", uploadData writes that value back to
 * preferences and passes null to the matching AppShareData setter. An avatar change passes through
 * a permission check, a camera or gallery activity and a crop activity, with temp_file carrying
 * the photo file name across these steps.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.ActionSheetDialog;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人信息
 */
public class MyDataActivity extends BaseActivity {
    /**
     * Log tag used for server responses and IM results.
     */
    private static final String TAG = "个人设置";
    /**
     * The activity itself as a Context, used for the PrefsHelper lookups and saves.
     */
    private Context mContext = this;

    List<BaseItem> mGetIdentity = DataUtil.GetIdentity();

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    @Bind(R.id.tv_nickName)
    TextView tv_nickName;

    @Bind(R.id.iv_head)
    ImageView iv_head;

    @Bind(R.id.tv_sex)
    TextView tv_sex;

    @Bind(R.id.tv_post)
    TextView tv_post;

    @Bind(R.id.tv_school)
    TextView tv_school;

    @Bind(R.id.tv_school_type)
    TextView tv_school_type;

    @Bind(R.id.tv_phone)
    TextView tv_phone;


    /**
     * Code sent for type 3 uploads: "1" for 男 and "2" for 女. chooseSex sets it just before the
     * upload.
     */
    String sex;
    /**
     * Set from the dialog input just before a type 2 upload. It is saved to preferences only after
     * the server reports success.
     */
    String userName = "";
    /**
     * The avatar image sent as type 1. It is set in onActivityResult by the camera result and
     * again by the crop result.
     */
    Bitmap bitmap;


    public MyDataActivity() {
        super(R.layout.activity_my_data);
    }

    @Override
    public int getTitleName() {
        return R.string.title_1;
    }

    @Override
    public void initView() {

        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        // The back button closes the screen with the right-out transition.
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        //所属学校
        if (AppShareData.getIdentity().equals("1")) { // 1机构 其他学校
            tv_school_type.setText("所属机构");
        } else {
            tv_school_type.setText("所属学校");
        }

    }

    @Override
    public void initData() {

        // Values come from local storage, not the server. toString is called on each getPref
        // result, so every one of these preference keys must already be set.
        tv_sex.setText(AppShareData.getSex());

        ImageUtils.display(iv_head, PrefsHelper.getPrefsHelper(mContext).getPref("xg_avatar_url").toString(), true);

        tv_nickName.setText(PrefsHelper.getPrefsHelper().getPref("user_name").toString());

        tv_school.setText(PrefsHelper.getPrefsHelper().getPref("AccountName").toString());

        tv_phone.setText(PrefsHelper.getPrefsHelper().getPref("phone").toString());

        tv_post.setText(PrefsHelper.getPrefsHelper(mContext).getPref("job").toString());
    }

    /**
     * Clicks on this screen reach onclick below through the binder, not this method.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The binder forwards every listed view here, and the view id picks the action.
     */
    @OnClick({R.id.iv_head, R.id.layout_head, R.id.layout_nickName, R.id.layout_sex, R.id.btn_submit})
    public void onclick(View v) {
        switch (v.getId()) {
            // 点击头像，查看图片
            case R.id.iv_head:
                // The shared static list is cleared first so it holds only the current avatar URL
                // when PhotoActivity opens with ID 0 and isUrl true.
                PhotoActivity.bitmapUrl.clear();
                try {
                    PhotoActivity.bitmapUrl.add(AppShareData.getAvatarUrl());
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("isUrl", true);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure while building or starting the viewer is only printed, and the
                    // screen stays as it is.
                    e.printStackTrace();
                }

                break;

            // 点击更改头像
            case R.id.layout_head:
                takePhoto();
                break;

            // 点击更改昵称
            case R.id.layout_nickName:
                updateName();
                break;

            // 点击选择性别
            case R.id.layout_sex:
                chooseSex();
                break;
        }
    }

    /**
     * 更改昵称
     */
    public void updateName() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("修改昵称");
        dialog.setIcon(R.mipmap.icon_fkhyj);
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // it is first shown and would replace an earlier one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.view_dialog);
        LinearLayout layout = (LinearLayout) window.findViewById(R.id.dialog_layout);
        TextView txt_title = (TextView) window.findViewById(R.id.txt_title);
        // The built-in title row is hidden and the input layout is shown, so the dialog works as a
        // one-field editor.
        txt_title.setVisibility(View.GONE);
        final EditText ed_title = (EditText) window.findViewById(R.id.ed_title);
        layout.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans ScreenUtil.width and opens with the keyboard showing. The assignment to
        // flags replaces any other window flags with FLAG_DIM_BEHIND alone.
        params.width = ScreenUtil.width;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        // 为按钮绑定点击事件监听器
        window.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open. Otherwise the label changes before the
                // upload, so the new name shows even if the upload later fails, while preferences
                // change only on success.
                if (TextUtil.isEmpty(ed_title.getText().toString())) {
                    toast("昵称不能为空!");
                } else {
                    userName = ed_title.getText().toString();
                    tv_nickName.setText(userName);
                    uploadData("2");//type---- 1头像   2姓名  3性别

                    dialog.dismiss();
                }
            }
        });
        // Cancel closes the dialog and leaves userName and the label unchanged.
        window.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择性别
     */
    public void chooseSex() {

        // Picking an item sets the label and code, then uploads. For example, 女 sets sex to "2",
        // and uploadData("3") then sends sex=2.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setTitle("选择性别")
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_sex.setText("男");
                        sex = "1";
                        uploadData("3");//type---- 1头像   2姓名  3性别
                    }
                }).addSheetItem("女", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tv_sex.setText("女");
                        sex = "2";
                        uploadData("3");//type---- 1头像   2姓名  3性别
                    }
                });
        dialog.show();
    }

    /**
     * 数据提交
     *
     * @param type 1头像 2姓名 3性别
     */
    public void uploadData(final String type) {
        // Every request carries user_id and type, plus one field chosen by type. For example, type
        // "2" with userName "Tom" posts user_id, type=2 and user_name=Tom. Any other type value
        // sends only the first two fields.
        String url = Constants.Url_TEST + "/api/user/user_center";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("user_id", AppShareData.getUserId());
        params.addBodyParameter("type", type);
        if (type.equals("1")) {
            params.addBodyParameter("avatar", Util.getImageContent(bitmap));
        } else if (type.equals("2")) {
            params.addBodyParameter("user_name", userName);
        } else if (type.equals("3")) {
            params.addBodyParameter("sex", sex);
        }

        // The post runs asynchronously. Callers see only the label already changed, and the saves
        // below happen when the response arrives.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, result);
                ResponseVO res = HttpUtils.getRes(result);
                // Status "1" means success; any other status shows the server's message, and
                // nothing is saved.
                if (res.getStatus().equals("1")) {
                    toast("修改成功");
                    if (type.equals("1")) {
                        AppShareData.setAvatarUrl(null);
                        try {

                            // For type 1, the host part of the response is parsed as JSON, and its
                            // avatar field is saved, shown and sent to the IM profile. optString
                            // gives an empty string when that field is missing.
                            JSONObject object = new JSONObject(res.getHost());
                            //保存头像
                            PrefsHelper.getPrefsHelper(mContext).savePref("xg_avatar_url", object.optString("avatar"));

                            ImageUtils.display(iv_head, object.optString("avatar"), true);

                            //设置IM头像
                            TIMFriendshipManager.getInstance().setFaceUrl(object.optString("avatar"), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    LogUtils.i(TAG, "error="+desc);
                                }

                                @Override
                                public void onSuccess() {
                                    LogUtils.i(TAG, "IM header UPLOAD OK");
                                }
                            });
                        } catch (JSONException e) {
                            // A parse failure is only printed. The success toast has already been
                            // shown, and the avatar stays unsaved.
                            e.printStackTrace();
                        }
                    } else if (type.equals("2")) {
                        AppShareData.setUsername(null);
                        PrefsHelper.getPrefsHelper(mContext).savePref("user_name", userName);
                    } else if (type.equals("3")) {
                        AppShareData.setSex(null);
                        // Saves the displayed label (男 or 女), not the code that was sent.
                        PrefsHelper.getPrefsHelper(mContext).savePref("sex", tv_sex.getText().toString());
                    }
                } else {
                    toast(res.getMsg());
                }

            }

            //网络访问失败
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network failure logs the exception and shows the timeout message, whatever
                // the cause.
                LogUtils.i("error", ex.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 选择头像操作(拍照或者从相册中获取)
     */
    private void takePhoto() {

        // Both items lead to a bitmap through onActivityResult: 拍照 through request code 2 and
        // 从手机相册选取 through request code 1.
        ActionSheetDialog dialog = new ActionSheetDialog(this)
                .builder()
                .setTitle("头像来源")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhone();
                    }
                })
                .addSheetItem("从手机相册选取", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        choosePhone();
                    }
                });
        dialog.show();
    }

    /* 请求识别码 */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1001;
    /**
     * 1001 marks the camera permission request and 1002 the gallery one.
     * onRequestPermissionsResult uses them to resume the matching action.
     */
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHONE = 1002;

    // 拍照图片的文件名
    private String temp_file = "";

    //拍照
    public void takePhone() {

        // Only CAMERA is checked here, and the request also asks for location and storage read.
        // Once CAMERA is granted, the camera opens directly with request code 2.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // 申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);

        } else {
            // The name is the current time in the yymdhmss format plus ".jpg", so each shot gets a
            // new name. temp_file passes that name on to the crop step.
            temp_file = DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
            startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
        }
    }

    //相册选择
    public void choosePhone() {

        // Only WRITE_EXTERNAL_STORAGE is checked before the gallery opens with request code 1.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // 申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CHOOSE_PHONE);
        } else {
            // This path does not set temp_file, so the crop step reuses the last camera name, or
            // "" if no photo has been taken yet.
            startActivityForResult(IntentUtils.invokeGallery(), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a user cancel, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the picked image's Uri is in data and goes to the crop activity
                // under request code 3.
                case 1:
                    Uri uri = data.getData();
                    startActivityForResult(IntentUtils.startPhotoZoom(uri, temp_file), 3);
                    break;
                case 2:
                    // Camera result: the photo is at IntentUtils.userImageUri. The crop starts,
                    // and bitmap is filled from filePath meanwhile; the crop result replaces it.
                    startActivityForResult(IntentUtils.startPhotoZoom(IntentUtils.userImageUri, temp_file), 3);
                    bitmap = IntentUtils.getSmallBitmap(IntentUtils.filePath);
                    break;
                case 3:
                    // Crop result: the cropped image is read back from userImageUri. A null decode
                    // shows a failure toast, and a non-null one is uploaded as type 1.
                    uri = IntentUtils.userImageUri;
                    LogUtils.i("图片", uri.toString());

                    try {
                        // 读取裁剪后的图片
                        bitmap = (Bitmap) BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                        if (bitmap != null) {
                            uploadData("1");
                        } else {
                            toast("头像设置失败");
                        }
                    } catch (IOException e) {
                        // Failing to open the cropped image's stream shows a toast, and the upload
                        // does not run.
                        e.printStackTrace();
                        toast("程序崩溃");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override//设置权限
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only grantResults[0] is checked, which is CAMERA for 1001 and WRITE_EXTERNAL_STORAGE for
        // 1002. A grant runs the same step the direct path would have run.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限申请成功
                LogUtils.i("选择拍照", "---->");
                temp_file = DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
                startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
            } else {

                toast("请在应用管理中打开“相机”访问权限！");
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限申请成功
                LogUtils.i("选择图库", "---->");
                startActivityForResult(IntentUtils.invokeGallery(), 1);
            } else {
                toast("无权限");
            }
        }
        // The base class sees every permission result after this class has handled its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
