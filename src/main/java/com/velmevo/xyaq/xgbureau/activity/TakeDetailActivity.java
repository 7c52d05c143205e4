/*
 * Shows one TakePicturesModel record, passed in the Intent extras under "data": its area, account
 * name, text and up to three images. When the record's status is "2", it lets the user pick a
 * completion time and submit it. initView fills the views and rebuilds the static
 * PhotoActivity.bitmapUrl list from the non-empty image URLs. The image click listeners then pass
 * a position in that list to PhotoActivity. A chosen time is checked against today's date, and
 * submit posts it to /api/pat/point, closing the screen with RESULT_OK when the reply status is
 * "1".
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.TakePicturesModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TakeDetailActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    @Bind(R.id.tv_state)
    TextView tv_state;

    @Bind(R.id.tv_area)
    TextView tv_area;

    @Bind(R.id.tv_school)
    TextView tv_school;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.hidden_img1)
    ImageView hidden_img1;

    @Bind(R.id.hidden_img2)
    ImageView hidden_img2;

    @Bind(R.id.hidden_img3)
    ImageView hidden_img3;

    @Bind(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Created in initView and reused by submit, which shows it while the request runs.
     */
    DefaultDailog dailog;

    TakePicturesModel model;
    /**
     * image2 and image3 are kept as fields because their click listeners look them up in the
     * shared URL list later.
     */
    String title, image1, image2, image3;

    public TakeDetailActivity() {
        super(R.layout.activity_take_detail);
    }

    /**
     * Left empty because each view gets its own listener in initView or initData.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_30;
    }

    @Override
    public void initView() {
        // The dialog is built and hidden at once, so submit only has to show and dismiss it.
        dailog = DefaultDailog.show(this, "正在请求...", true, null);
        dailog.dismiss();
        PhotoShowActivity.bitmap.clear();
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        // Requires the starting Intent to carry extras with a TakePicturesModel under "data".
        // Without one, the lines below fail on null.
        model = (TakePicturesModel) getIntent().getExtras().get("data");
        title = model.getPat_content();
        image1 = model.getPat_img1();
        image2 = model.getPat_img2();
        image3 = model.getPat_img3();

        tv_area.setText(DataUtil.GetIndex(DataUtil.GetArea(), model.getArea_codes()));
        tv_school.setText(model.getAccount_name());
        tv_title.setText(title);

        // Only status "2" makes the submit button visible. Any other status leaves the visibility
        // set in the layout. A null status throws here.
        if (model.getStatus().equals("2")) {
            btn_submit.setVisibility(View.VISIBLE);
        }
        // The static list is cleared before this record's URLs are added, in the order image1,
        // image2, image3, so indexes match only this screen's images.
        PhotoActivity.bitmapUrl.clear();
        if (!TextUtil.isEmpty(image1)) {
            setImage(hidden_img1, image1);
        } else {
            hidden_img1.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(image2)) {
            setImage(hidden_img2, image2);
        } else {
            hidden_img2.setVisibility(View.GONE);
        }
        if (!TextUtil.isEmpty(image3)) {
            setImage(hidden_img3, image3);
        } else {
            hidden_img3.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the URL to the shared list, shows the view and loads the image into it. Its order of
     * calls decides each image's index.
     */
    private void setImage(ImageView hidden_img1, String image) {
        PhotoActivity.bitmapUrl.add(image);
        hidden_img1.setVisibility(View.VISIBLE);
        ImageUtils.display(hidden_img1, image, 0);
    }

    @Override
    public void initData() {
        hidden_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TakeDetailActivity.this, PhotoActivity.class);
                // The index sent here is the image's place in the list filled in initView, which
                // skips empty images.
                intent.putExtra("ID", 0);
                intent.putExtra("isUrl", true);
                startActivity(intent);
            }
        });

        hidden_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TakeDetailActivity.this, PhotoActivity.class);
                // indexOf returns the image's position in the list. For example, if image1 is
                // empty and images 2 and 3 are set, the list holds image2 then image3, so this
                // sends 0. If image2 is the same string as image1, the first position is returned.
                intent.putExtra("ID", PhotoActivity.bitmapUrl.indexOf(image2));
                intent.putExtra("isUrl", true);
                startActivity(intent);
            }
        });

        hidden_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TakeDetailActivity.this, PhotoActivity.class);
                intent.putExtra("ID", PhotoActivity.bitmapUrl.indexOf(image3));
                intent.putExtra("isUrl", true);
                startActivity(intent);
            }
        });
        // Created here rather than in initView, so the submit button works only after initData has
        // run.
        timeSelector1 = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picked time has the form yyyy-MM-dd HH:mm. Its first ten characters, with
                // the dashes removed, become an eight-digit yyyyMMdd integer, which orders the
                // same way as the dates. Only the day is compared, so any time today passes and an
                // earlier day is refused.
                int mdate = Integer.valueOf(time.substring(0, 10).replace("-", ""));
                int ndate = Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));
                if (mdate < ndate) {
                    toast("选择日期不能小于当前日期");
                } else {
                    submit(time);
                }
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        timeSelector1.setMode(TimeSelector.MODE.YMDHM);
        timeSelector1.setTitle("选择完成处理时间");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission starts only from the picker's result handler, never directly from
                // this click.
                timeSelector1.show();
            }
        });
    }

    TimeSelector timeSelector1;

    /**
     * Sends the record id, the current user's id, the area code, the account id and the chosen
     * time as form fields in one asynchronous POST.
     */
    public void submit(String time) {
        if (dailog != null) {
            dailog.show();
        }
        String url = Constants.Url_TEST + "/api/pat/point";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("id", model.getPat_id());
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("area_codes", model.getArea_codes());
        params.addBodyParameter("account_id", model.getAccount_id());
        params.addBodyParameter("edu_do_time", time);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // On a reply status other than "1", the screen stays open. In both cases the
                // reply's message is shown as a toast.
                if (res.getStatus().equals("1")) {
                    // RESULT_OK tells the screen that started this one that the time was accepted.
                    setResult(RESULT_OK);
                    defaultFinish(SkipType.RIGHT_OUT);
                }
                toast(res.getMsg());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any failure is logged and reported to the user with the same timeout message.
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs once the request has ended, so the dialog shown at the start of submit is
                // hidden whether the request succeeded or failed.
                if (dailog != null) {
                    dailog.dismiss();
                }
            }
        });
    }
}
