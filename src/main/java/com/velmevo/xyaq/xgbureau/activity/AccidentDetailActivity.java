/*
 * Shows read-only details of one accident that the launching Intent passes in. The constructor
 * supplies the layout and initView sets up the title bar. initData reads the ListAccidentModel and
 * fills each TextView bound by the companion ViewBinder. It shows the type, nature, status and
 * grade codes as text taken from the DataUtil lists held in fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ListAccidentModel;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.List;

/**
 * 发生事故
 */
public class AccidentDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_nature)
    TextView tv_nature;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_loss)
    TextView tv_loss;
    @Bind(R.id.tv_death)
    TextView tv_death;
    @Bind(R.id.tv_injured)
    TextView tv_injured;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.btn_submit)
    TextView btn_submit;
    /**
     * Set from the Intent in initData and null until then.
     */
    ListAccidentModel model;
    /**
     * These lookup lists are built once per activity instance, when the fields are initialised. In
     * initData each list is paired with one code from the model: type, nature, status or grade.
     */
    List<BaseItem> mAccidentType = DataUtil.getAccidentType();
    List<BaseItem> mNatureType = DataUtil.getNatureType();
    List<BaseItem> mGradeType = DataUtil.getGradeType();
    List<BaseItem> mStatus = DataUtil.getStatus();

    /**
     * Hands this screen's layout resource to BaseActivity's constructor.
     */
    public AccidentDetailActivity() {
        super(R.layout.activity_accident_detail);
    }

    /**
     * 设置标题栏名称
     */
    @Override
    public int getTitleName() {
        return R.string.title_11;
    }

    /**
     * 界面初始化
     */
    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnRight(R.string.title_10);
        // The left button leaves the screen through BaseActivity's defaultFinish, passing
        // SkipType.RIGHT_OUT as the exit type.
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // Requires the launching Intent to carry extras holding a Serializable ListAccidentModel
        // under the key "data"; every line below reads from this model.
        model=(ListAccidentModel) getIntent().getExtras().getSerializable("data");
        tv_title.setText(model.getAccident_name());
        tv_detail.setText("事故详情："+model.getDetails());
        tv_address.setText(model.getPlace());
        tv_school.setText(model.getAccount_name());
        tv_time.setText(model.getHappen_time());
        // Codes are not shown raw: each one goes with its matching list to
        // DataUtil.getAccidentIndex, and the returned text is displayed.
        tv_type.setText(DataUtil.getAccidentIndex(mAccidentType,model.getType()));
        tv_nature.setText(DataUtil.getAccidentIndex(mNatureType,model.getNature()));
        tv_state.setText(DataUtil.getAccidentIndex(mStatus,model.getStatus()));
        tv_level.setText(DataUtil.getAccidentIndex(mGradeType,model.getGrade()));
        tv_loss.setText(model.getMoney_loss());
        // Counts get the person counter 人 appended, so a death value of 2 shows as "2人".
        tv_death.setText(model.getDeath()+"人");
        tv_injured.setText(model.getInjure()+"人");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
