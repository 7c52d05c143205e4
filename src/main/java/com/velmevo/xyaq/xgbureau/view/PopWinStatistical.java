/*
 * Full-width popup panel whose layout is chosen by a tag. The constructor builds the panel, passes
 * 0.7 to Util.backgroundAlpha for the Activity and swaps the tag image to ic_shouqi, and the
 * dismiss listener reverts both. popWin1 attaches the shared tag adapter to a flow layout. popWin2
 * shows four text options, and tapping any of them only dismisses the popup. The selected popWin
 * method has to set mainView, because setContentView reads mainView right after the switch.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.StatisticalActivity;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;

public class PopWinStatistical extends PopupWindow {

    private MyGridView gridView;
    private Context mContext;
    private Activity paramActivity;
    private StatisticalActivity.MyTagAdapter adapter;
    private View mainView;
    private TagFlowLayout flowLayout;

    /**
     * Handed to the exit animation in onDismiss. Nothing in this class assigns it, so it stays 0
     * unless code in the same package sets it.
     */
    int fromYDelta;

    public PopWinStatistical(Context context, final Activity paramActivitys, StatisticalActivity.MyTagAdapter adapter, int tag, final ImageView tagImage){
        super(paramActivitys);
        mContext = context;
        paramActivity = paramActivitys;
        this.adapter =adapter;

        // Tag 1 builds the keyword tag panel, tag 2 the four-option panel and tag 3 calls popWin3.
        // Any other value matches no case.
        switch (tag){
            case 1: //警情关键词标签
                popWin1();
                break;
            case 2: //警情分布
                popWin2();
                break;
            case 3://警情趋势
                popWin3();
                break;
        }

        tagImage.setImageResource(R.mipmap.ic_shouqi);
        setFocusable(true);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the panel spans the full width. For tag 2,
        // this later setHeight replaces the 80 dp height set in popWin2.
        setWidth(-1);
        setHeight(-2);
        Util.backgroundAlpha(paramActivitys, 0.7f);
        // setContentView runs after the switch so it receives the view that the chosen popWin
        // method inflated.
        setContentView(mainView);
        setAnimationStyle(R.style.popwin_top_in);
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        update();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Passes 1 back to Util.backgroundAlpha, swaps the image to ic_zhankai and plays
                // AnimationUtil's out animation on mainView using fromYDelta.
                Util.backgroundAlpha(paramActivitys, 1f);
                tagImage.setImageResource(R.mipmap.ic_zhankai);
                mainView.startAnimation(AnimationUtil.createOutAnimation(mContext, fromYDelta));
            }
        });
    }

    public void popWin1(){
        mainView = LayoutInflater.from(paramActivity).inflate(R.layout.popwin_statistical_1, null);

        flowLayout = (TagFlowLayout)mainView.findViewById(R.id.flowLayout);

        // The flow layout shows whatever the adapter passed in from StatisticalActivity supplies.
        flowLayout.setAdapter(adapter);
    }


    public void popWin2(){
        mainView = LayoutInflater.from(paramActivity).inflate(R.layout.popwin_statistical_2, null);
        TextView tv1 = (TextView)mainView.findViewById(R.id.tv_1);
        TextView tv2 = (TextView)mainView.findViewById(R.id.tv_2);
        TextView tv3 = (TextView)mainView.findViewById(R.id.tv_3);
        TextView tv4 = (TextView)mainView.findViewById(R.id.tv_4);
        // Fixed 80 dp height for the four-option panel, replaced afterwards by the constructor's
        // setHeight(-2).
        setHeight(ScreenUtil.dip2px(80));
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void popWin3(){
    }
}
