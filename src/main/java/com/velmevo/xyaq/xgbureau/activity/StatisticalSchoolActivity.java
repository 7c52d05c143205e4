/*
 * Detail screen for one school's statistics. initView sets up the title bar, reads the account
 * name and id from the launching intent, and wires the contact view to a dial confirmation dialog.
 * initData attaches an adapter to the shared data list, then POSTs account_id to the school_detail
 * endpoint. When the response status is 1, its fields fill the header text and contact fields and
 * five category rows are appended before the adapter is notified. The contact fields are only set
 * by that response, so dialing can only proceed after it has arrived.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.StatisticalSchoolModel;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StatisticalSchoolActivity extends BaseActivity{

    private Context mContext=this;
    @Bind(R.id.base_listview)
    ListView base_listview;

    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.textView11)
    TextView textView11;

    /**
     * account_name and account_id come from the intent extras. The rest, and a refreshed
     * account_name, come from the schoolinfo object of the response.
     */
    private String account_name,account_id,school_type,area_name,school_category,charge_name,charge_tel;

    CommonAdapter<StatisticalSchoolModel> adapter;
    /**
     * Backing list shared with the adapter. onSuccess appends rows here and then notifies the
     * adapter, so this must stay the same list instance the adapter was built with.
     */
    List<StatisticalSchoolModel>  data=new ArrayList<>();

    public StatisticalSchoolActivity() {
        super(R.layout.activity_statistical_school);
    }

    @Override
    public int getTitleName() {
        return R.string.title_20;
    }

    @Override
    public void initView() {

        // Sets up the back button, which finishes with the RIGHT_OUT transition, and shows the
        // title string.
        mTitleBarView.setCommonTitle(0,0,0);
        mTitleBarView.setBtnLeft(R.mipmap.back,TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticalSchoolActivity.this.defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        // Cards are separated by a 10 dp gap drawn in base_color.
        base_listview.setDivider(ContextCompat.getDrawable(mContext,R.color.base_color));
        base_listview.setDividerHeight(ScreenUtil.dip2px(10));

        // getExtras returns null when the intent carries no extras, so this screen expects to be
        // started with accountName and account_id.
        Bundle bundle=getIntent().getExtras();
        account_name=bundle.getString("accountName");
        account_id=bundle.getString("account_id");

        // Shows the passed name right away; onSuccess later replaces it with the AccountName from
        // the server.
        tv_title.setText(account_name);


        textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // charge_tel is only assigned in onSuccess, so until the response arrives this
                // check decides whether the dialog opens at all.
                if (TextUtil.isEmpty(charge_tel)){
                    StatisticalSchoolActivity.this.toast("暂无负责联系信息！");
                    return;
                }
                // show() runs before the window content is replaced, so view_dialog takes the
                // place of the AlertDialog's own layout. dialog_layout is then hidden, and the
                // title asks the user to confirm the contact's name and number.
                final AlertDialog dialog=new AlertDialog.Builder(StatisticalSchoolActivity.this).create();
                dialog.show();
                dialog.getWindow().setContentView(R.layout.view_dialog);
                TextView title=(TextView)dialog.getWindow().findViewById(R.id.txt_title);
                LinearLayout layout=(LinearLayout)dialog.getWindow().findViewById(R.id.dialog_layout);
                layout.setVisibility(View.GONE);
                title.setText("拨打【"+charge_name+"\t"+charge_tel+"】电话?");
                // Widens the dialog window to ScreenUtil.width.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = ScreenUtil.width;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+charge_tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void initData() {

        // Rows are drawn from the same data list that onSuccess fills, so the list shows nothing
        // until the response is parsed.
        adapter=new CommonAdapter<StatisticalSchoolModel>(mContext,data,R.layout.item_statiscal_school) {
            @Override
            public void convert(MyViewHolder holder, StatisticalSchoolModel baseItem) {

                holder.setText(R.id.tv_title,baseItem.getTitle());

                TextView t1= (TextView) holder.getView(R.id.tv_1);
                TextView t2= (TextView) holder.getView(R.id.tv_2);
                TextView t3= (TextView) holder.getView(R.id.tv_3);
                ImageView tag=(ImageView)holder.getView(R.id.iv_tag);
                LinearLayout layout2=(LinearLayout)holder.getView(R.id.layout2);
                LinearLayout layout3=(LinearLayout)holder.getView(R.id.layout3);
                // Both lines are made visible first in case the row view is reused; otherwise a
                // line hidden for one type would stay hidden when the view is shown for another.
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                // The type picks the icon and how many value lines show. Types 1 and 2 show count,
                // percent and rank. Type 3 sets all three but hides layout3. Type 4 shows count
                // and percent. Any other type, such as 5, shows only the count.
                if (baseItem.getType().equals("1")){  //1专项 2安全 3隐患 4日常检查 5安全事故
                    tag.setImageResource(R.mipmap.ic_zxjc);
                    t1.setText(baseItem.getTaskNum());
                    t2.setText(baseItem.getTaskOk());
                    t3.setText(baseItem.getRank());
                }else if (baseItem.getType().equals("2")){
                    tag.setImageResource(R.mipmap.ic_aqdc);
                    t1.setText(baseItem.getTaskNum());
                    t2.setText(baseItem.getTaskOk());
                    t3.setText(baseItem.getRank());
                }else if (baseItem.getType().equals("3")){
                    tag.setImageResource(R.mipmap.ic_yhpc);
                    t1.setText(baseItem.getTaskNum());
                    t2.setText(baseItem.getTaskOk());
                    t3.setText(baseItem.getRank());
                    layout3.setVisibility(View.GONE);
                }else if (baseItem.getType().equals("4")){
                    tag.setImageResource(R.mipmap.ic_rcjc);
                    t1.setText(baseItem.getTaskNum());
                    t2.setText(baseItem.getTaskOk());
                    layout3.setVisibility(View.GONE);
                }else {
                    tag.setImageResource(R.mipmap.ic_aqsg);
                    t1.setText(baseItem.getTaskNum());
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                }

            }
        };
        base_listview.setAdapter(adapter);

        // The request body carries only account_id, and the response string is handed to
        // HttpUtils.getRes to read its status and host.
        RequestParams params=new RequestParams(Constants.Url_TEST+"/Api/Statistics/school_detail.html");
        params.addBodyParameter("account_id",account_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("统计",s);
                ResponseVO res= HttpUtils.getRes(s);
                // Any status other than 1 leaves the screen unchanged.
                if (res.getStatus().equals("1")){
                    try {
                        // host is parsed as a JSON object holding schoolinfo plus one object per
                        // category; each is read through getString and parsed again.
                        JSONObject obj=new JSONObject(res.getHost());

                        JSONObject schoolinfo=new JSONObject(obj.getString("schoolinfo"));
                        account_name=schoolinfo.getString("AccountName");
                        school_type=schoolinfo.getString("school_type");
                        area_name=schoolinfo.getString("area_name");
                        school_category=schoolinfo.getString("school_category");
                        charge_name=schoolinfo.getString("charge_name");
                        charge_tel=schoolinfo.getString("charge_tel");
                        tv_title.setText(account_name);
                        // Area, category and school type are joined with two tabs between each.
                        tv_detail.setText(area_name+"\t\t"+school_category+"\t\t"+school_type);

                        // The five blocks are appended in a fixed order matching types 1 to 5.
                        // dailyinfo supplies no ranking and accidentinfo only all_count, which
                        // matches the lines convert shows for those types.
                        JSONObject specialinfo=new JSONObject(obj.getString("specialinfo"));
                        StatisticalSchoolModel model=new StatisticalSchoolModel();
                        model.setTitle("专项检查");
                        model.setType("1");
                        model.setTaskNum(specialinfo.getString("all_count"));
                        model.setTaskOk(specialinfo.getString("percent"));
                        model.setRank(specialinfo.getString("ranking"));
                        data.add(model);

                        JSONObject supervisioninfo=new JSONObject(obj.getString("supervisioninfo"));
                        StatisticalSchoolModel model2=new StatisticalSchoolModel();
                        model2.setTitle("安全督查");
                        model2.setType("2");
                        model2.setTaskNum(supervisioninfo.getString("all_count"));
                        model2.setTaskOk(supervisioninfo.getString("percent"));
                        model2.setRank(supervisioninfo.getString("ranking"));
                        data.add(model2);

                        JSONObject dangerinfo=new JSONObject(obj.getString("dangerinfo"));
                        StatisticalSchoolModel model3=new StatisticalSchoolModel();
                        model3.setTitle("隐患排查");
                        model3.setType("3");
                        model3.setTaskNum(dangerinfo.getString("all_count"));
                        model3.setTaskOk(dangerinfo.getString("percent"));
                        model3.setRank(dangerinfo.getString("ranking"));
                        data.add(model3);

                        JSONObject dailyinfo=new JSONObject(obj.getString("dailyinfo"));
                        StatisticalSchoolModel model4=new StatisticalSchoolModel();
                        model4.setTitle("日常检查");
                        model4.setType("4");
                        model4.setTaskNum(dailyinfo.getString("all_count"));
                        model4.setTaskOk(dailyinfo.getString("percent"));
                        data.add(model4);

                        JSONObject accidentinfo=new JSONObject(obj.getString("accidentinfo"));
                        StatisticalSchoolModel model5=new StatisticalSchoolModel();
                        model5.setTitle("安全事故");
                        model5.setType("5");
                        model5.setTaskNum(accidentinfo.getString("all_count"));
                        data.add(model5);

                        // Tells the list to redraw now that data holds the new rows.
                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        // A missing key or a non-object value lands here. Rows appended before it
                        // stay in data, but the notify call above is skipped.
                        e.printStackTrace();
                    }

                }
            }

            // Network failure, cancellation and completion do nothing, so a failed request leaves
            // only the name from the intent on screen.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }

    }
}
