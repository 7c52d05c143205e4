/*
 * Lets the user fill in an accident report and post it to the server. initView wires the clickable
 * fields and the title bar and builds a date-time picker. onClick sends each tap to that picker,
 * to init for one of four pick lists, or to the submit check. init shows a bottom popup list; an
 * item click writes the chosen title into the field and the chosen id into one of four id fields,
 * selected by tag. submit reads the typed text plus those ids and posts them; on a status of "1"
 * the screen closes and the record list opens.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.ClearEditTextView;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *
 *事故上报
 *
 */
public class AccidentUploadActivity extends BaseActivity {
    private Context mContext = this;
    @Bind(R.id.tv_title)
    ClearEditTextView tv_title;
    @Bind(R.id.tv_address)
    EditText tv_address;
    @Bind(R.id.tv_time)
    EditText tv_time;
    @Bind(R.id.tv_type)
    EditText tv_type;
    @Bind(R.id.tv_nature)
    EditText tv_nature;
    @Bind(R.id.tv_state)
    EditText tv_state;
    @Bind(R.id.tv_level)
    EditText tv_level;
    @Bind(R.id.tv_loss)
    EditText tv_loss;
    @Bind(R.id.tv_death)
    EditText tv_death;
    @Bind(R.id.tv_injured)
    EditText tv_injured;
    @Bind(R.id.tv_detail)
    EditText tv_detail;
    @Bind(R.id.btn_submit)
    TextView btn_submit;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    /**
     * Rebuilt on each init call for the list being shown, so only the adapter of the latest popup
     * is kept here.
     */
    CommonAdapter<BaseItem> adapter;
    TimeSelector timeSelector1;
    /**
     * Four option lists, loaded once when the activity is constructed. Each item supplies a title
     * shown to the user and an id sent to the server.
     */
    List<BaseItem> mAccidentType = DataUtil.getAccidentType(); //事故类型
    List<BaseItem> mNatureType = DataUtil.getNatureType();//事故性质
    List<BaseItem> mGradeType = DataUtil.getGradeType();//事故等级
    List<BaseItem> mStatusType = DataUtil.getStatusType();//事故状态

    /**
     * Ids of the chosen options, set only by the popup item click in init. submit sends these
     * instead of the field text. Each stays null until its list has been picked from.
     */
    String nAccidentType;
    String nNatureType;
    String nGradeType;
    String nStatusType;

    /**
     * The popup currently shown by init. It is replaced on every init call and read by the item
     * click to close itself.
     */
    PopupWindow pw = null;
    private DefaultDailog dialog;

    public AccidentUploadActivity() {
        super(R.layout.activity_accident_upload);
    }

    @Override
    public int getTitleName() {
        return R.string.title_9;
    }

    @Override
    public void initView() {
        // The dialog is created up front and hidden at once, so submit only has to show it and the
        // request callback only has to dismiss it.
        dialog = DefaultDailog.show(AccidentUploadActivity.this,
                "正在上传", true, null);
        dialog.dismiss();
        // Only the time field, the four pick-list fields and the submit button route taps to
        // onClick. Title, address, loss, death, injured and detail are typed directly.
        tv_time.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_nature.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        tv_level.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        // Both title bar buttons are shown: the left one closes with a right-out transition, and
        // the right one opens AccidentRecordActivity.
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnRight(R.string.title_10);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(AccidentRecordActivity.class,SkipType.RIGHT_IN);
            }
        });

        // The picker is limited to 2016-01-01 00:00 through 2080-12-31 00:00. The picked string
        // goes straight into tv_time and is sent as happen_time unchanged.
        timeSelector1 = new TimeSelector(this, new TimeSelector.ResultHandler(){
            @Override
            public void handle(String time) {
                tv_time.setText(time);
                tv_time.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        },"2016-01-01 00:00","2080-12-31 00:00");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                timeSelector1.show();
                break;
            // The tag passed to init decides which id field the pick fills: 1 is type, 2 is
            // nature, 3 is grade and 4 is status. Note that state passes 4 and level passes 3,
            // matching nStatusType and nGradeType.
            case R.id.tv_type:
                init(mAccidentType,1,tv_type,"请选择事故分类");
                break;
            case R.id.tv_nature:
                init(mNatureType,2,tv_nature,"请选择事故性质");
                break;
            case R.id.tv_state:
                init(mStatusType,4,tv_state,"请选择事故现在的状态");
                break;
            case R.id.tv_level:
                init(mGradeType,3,tv_level,"请选择事故严重等级");
                break;
            case R.id.btn_submit:
                // Submit goes ahead only when all eleven fields have text. A pick-list field
                // counts as filled once its title has been written in, which is the same step that
                // sets its id.
                if(TextUtil.isEmpty(tv_title.getText().toString())
                        || TextUtil.isEmpty(tv_address.getText().toString())
                        || TextUtil.isEmpty(tv_time.getText().toString())
                        || TextUtil.isEmpty(tv_type.getText().toString())
                        || TextUtil.isEmpty(tv_nature.getText().toString())
                        || TextUtil.isEmpty(tv_state.getText().toString())
                        || TextUtil.isEmpty(tv_level.getText().toString())
                        || TextUtil.isEmpty(tv_loss.getText().toString())
                        || TextUtil.isEmpty(tv_death.getText().toString())
                        || TextUtil.isEmpty(tv_injured.getText().toString())
                        || TextUtil.isEmpty(tv_detail.getText().toString())) {
                    toast("请填报完整事故内容!");
                }else {
                    // Util.isFastDoubleClick gates the request, so a second tap in quick
                    // succession does not post the report twice.
                    if (!Util.isFastDoubleClick()) {
                        submit();
                    }
                }
                break;
        }
    }

    //提交事故信息
    public void submit() {
        // The dialog stays up until onFinished, which xUtils calls after success, error or cancel.
        if (dialog != null) {
            dialog.show();
        }

        // Fields go as form body parameters. The account and user ids come from AppShareData, the
        // four categories are sent as their ids, and the rest is sent as typed text with no
        // trimming or number checks.
        String url = Constants.Url_TEST + "/Api/safeaccident/addinfo";
        //创建请求参数
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("accident_name", tv_title.getText().toString());
        params.addBodyParameter("happen_time", tv_time.getText().toString());
        params.addBodyParameter("type", nAccidentType);
        params.addBodyParameter("nature", nNatureType);
        params.addBodyParameter("grade", nGradeType);
        params.addBodyParameter("money_loss", tv_loss.getText().toString());
        params.addBodyParameter("death", tv_death.getText().toString());
        params.addBodyParameter("injure", tv_injured.getText().toString());
        params.addBodyParameter("place", tv_address.getText().toString());
        params.addBodyParameter("details", tv_detail.getText().toString());
        params.addBodyParameter("status", nStatusType);
        params.addBodyParameter("create_userid", AppShareData.getUserId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("事故上报", result);
                ResponseVO res = HttpUtils.getRes(result);
                // Status "1" means the report was accepted: the screen finishes first, then
                // AccidentRecordActivity opens. Any other status shows the server's message and
                // keeps the form filled so it can be sent again.
                if (res.getStatus().equals("1")) {
                    toast("事故上报成功");
                    defaultFinish(SkipType.RIGHT_OUT);
                    skip(AccidentRecordActivity.class, SkipType.RIGHT_IN);
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure is only logged. The user sees the dialog close through
                // onFinished, with no toast.
                LogUtils.i("事故上报", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    //弹出列表选择事故属性，tag决定写入哪一项
    public void init(final List<BaseItem> data, final int tag, final EditText et, String mtitle){
        // Each call inflates a fresh list view, so the popup always shows the data and title
        // passed in this call.
        View view= LayoutInflater.from(mContext).inflate(R.layout.view_dialog_listview,null);
        ListView lv=(ListView) view.findViewById(R.id.base_listview);
        TextView title=(TextView)view.findViewById(R.id.tv_item_title);
        title.setText(mtitle);
        adapter = new CommonAdapter<BaseItem>(mContext, data, R.layout.item_title) {
            @Override
            public void convert(MyViewHolder helper, BaseItem item) {
                BaseItem model =item;
                helper.setText(R.id.tv_item_title, model.getTitle());
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the second accident type (position 1) writes its title into
                // tv_type and, because tag is 1, its id into nAccidentType.
                BaseItem model = data.get(position);
                et.setText(model.getTitle());
                et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                if (tag==1){
                    nAccidentType = model.getId();
                }else if (tag==2){
                    nNatureType = model.getId();
                }else if (tag==3){
                    nGradeType = model.getId();
                }else if (tag==4){
                    nStatusType = model.getId();
                }
                // pw is read when the click happens. By then it refers to the popup created below
                // in this same call.
                pw.dismiss();
            }
        });

        // Full width and 300 dp tall, converted to pixels by Util.dip2px.
        pw= new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext,300));
        pw.setFocusable(true);//加上这个popupwindow中的ListView才可以接收点击事件
        pw.setOutsideTouchable(true);//点击外部区域可关闭
        pw.update();
        // A colour of zero is fully transparent, so the popup layout supplies its own look while
        // the window still has a background drawable.
        ColorDrawable dw = new ColorDrawable(0000000000);
        pw.setBackgroundDrawable(dw);
        pw.setAnimationStyle(R.style.popwin_anim_style);// 设置动画

        // The screen is dimmed to half opacity while the popup is up. The dismiss listener
        // restores full opacity, however the popup closes.
        Util.backgroundAlpha(this,0.5f);  //设置屏幕透明度
        // Anchored to the view with id main, which the activity layout must contain.
        pw.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(AccidentUploadActivity.this,1f);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
