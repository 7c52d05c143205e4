/*
 * Shows a safety-education screen with a featured banner, a list of categories that each preview
 * up to two articles, and a category picker. initData fetches the full index, replaces the data
 * list and the adapter, and fills the banner. getData fetches one category and refills that same
 * list in place, so it has an effect only after initData has succeeded once. The picker opened
 * from btnRight decides which of the two runs, while pull-to-refresh always runs initData. Taps on
 * rows, previews, the banner and the search bar start other activities, passing an id or a link in
 * a Bundle.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.AllSafetyEducationModel;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.EducationAllModel;
import com.velmevo.xyaq.xgbureau.model.SafetyEducationModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 安全教育
 */

public class SafetyEducationAllActivity extends BaseActivity {
	@Bind(R.id.image_banner)
	ImageView ivBanner;
	@Bind(R.id.title)
	TextView textView;
	@Bind(R.id.tv_banner_content)
	TextView bannerContent;
	@Bind(R.id.layout_hint)
	LinearLayout edSearch;
	@Bind(R.id.title_btn_left)
	ImageButton btnLeft;
	@Bind(R.id.base_listview)
	MyListView listView;
	@Bind(R.id.refresh_view)
	PullToRefreshLayout layout;
	@Bind(R.id.loading_view)
	LoadingView loadingView;
	@Bind(R.id.empty_view)
	EmptyView emptyView;
	@Bind(R.id.title_btn_right)
	TextView btnRight;

	/**
	 * The activity itself, used as the context for adapters, inflation and the dp-to-pixel
	 * conversion.
	 */
	private Context mContext = this;
	AllSafetyEducationModel model = null;
	List<EducationAllModel> data;
	CommonAdapter<EducationAllModel> adapter;
	/**
	 * Choices shown in the picker. Picking the entry whose id is "0" reloads the full index, and
	 * after each successful index load btnRight shows the title of entry 0.
	 */
	private List<BaseItem> list = DataUtil.getEducation();
	/**
	 * Built by the first createPop call and reused on later calls.
	 */
	PopupWindow pw;
	int height = 0;
	/**
	 * Built from the response's top object. It stays null until a load succeeds, and the banner
	 * click checks for that.
	 */
	SafetyEducationModel mTopModel;

	public SafetyEducationAllActivity() {
		super(R.layout.activity_safety_edcation_all);
	}

	@Override
	public int getTitleName() {
		return R.string.title_safety_education;
	}

	@Override
	public void initView() {
		// The empty view appears whenever the adapter has no rows, including after getData has
		// cleared data.
		emptyView.setEmptyTip(R.string.tv_default_data, 0);
		listView.setEmptyView(emptyView);
		setLayoutParams(mContext, loadingView, emptyView, 200);
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Waits 1000 ms and then reloads the index. initData resets btnRight to the first
				// category, so a refresh returns to the full index even if a category was picked.
				layout.postDelayed(new Runnable() {
					@Override
					public void run() {
						initData();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes the data field. The adapter holds that same list object, both
				// after initData replaces it and while getData refills it, so positions match the
				// rows on screen.
				bundle.putString("id", data.get(position).getId());
				skip(SafetyEducationNewActivity.class, bundle, SkipType.RIGHT_IN);
			}
		});
		edSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skip(SearchEducationActivity.class, SkipType.RIGHT_IN);
			}
		});
		ivBanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before any load succeeds, a tap only shows a toast and does not open
				// WebActivity.
				if (mTopModel == null) {
					toast("暂无内容");
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("link", mTopModel.getLink());
					skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
				}
			}
		});
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				defaultFinish(SkipType.RIGHT_OUT);
			}
		});
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createPop();
			}
		});
	}

	/**
	 * Loads one category into the existing list and adapter, so it relies on initData() having
	 * already created data and adapter; before that, the response is ignored.
	 */
	public void getData(String typeId) {
		loadingView.showLoading();
		String url = AppShareData.getHost() + "/api/kbm/getFIleCategory";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("cateId", typeId);
		// A response may be reused from cache for up to 1000 * 60 = 60000 ms, which is one minute.
		params.setCacheMaxAge(1000 * 60);
		LogUtils.i("zsm--->安全知识url", url + "?cateId=" + typeId);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override public void onSuccess(String s) {
				LogUtils.i("zsm--->安全知识new", s);
				if (data == null || adapter == null) {
					return;
				}
				// The list is emptied before parsing. A status other than 1 therefore still leaves
				// an empty list when notifyDataSetChanged runs, while a JSONException skips the
				// notify.
				if (data.size() > 0) {
					data.clear();
				}
				try {
					JSONObject obt = new JSONObject(s);
					if (obt.optInt("status") == 1) {
						JSONObject ob = obt.optJSONObject("data");
						JSONArray arr = ob.optJSONArray("kbmCategory");
						for (int i = 0; i < arr.length(); i++) {
							JSONObject json = (JSONObject) arr.opt(i);
							EducationAllModel model = new EducationAllModel();
							model.setId(json.optString("id"));
							model.setTitle(json.optString("name"));
							JSONArray array = json.optJSONArray("list");
							List<SafetyEducationModel> ed = new ArrayList<>();
							for (int k = 0; k < array.length(); k++) {
								JSONObject jo = (JSONObject) array.opt(k);
								SafetyEducationModel sa = new SafetyEducationModel();
								sa.setId(jo.optString("id"));
								sa.setImage(jo.optString("img"));
								sa.setTitle(jo.optString("title"));
								sa.setContent(jo.optString("cateName"));
								sa.setLink(jo.optString("link"));
								ed.add(sa);
								// Every pass hands the same growing list to setModel, so the
								// category ends up holding all of its articles.
								model.setModel(ed);
							}
							data.add(model);
						}
						JSONObject top = ob.optJSONObject("top");
						mTopModel = new SafetyEducationModel();
						mTopModel.setLink(top.optString("link"));
						mTopModel.setImage(top.optString("img"));
						mTopModel.setId(top.optString("id"));
						mTopModel.setTitle(top.optString("title"));
						// The banner switches to the featured item returned for this category.
						bannerContent.setText(mTopModel.getTitle());
						ImageUtils.display(ivBanner, mTopModel.getImage());
					} else {
						toast(obt.optString("msg"));
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override public void onError(Throwable throwable, boolean b) {

			}

			@Override public void onCancelled(CancelledException e) {

			}

			// xUtils calls onFinished after success, error or cancellation, so the refresh
			// indicator and the loading view are cleared in every case.
			@Override public void onFinished() {
				layout.refreshFinish(0);
				loadingView.hideLoading();
			}
		});
	}

	/**
	 * Loads the index of all categories. Each success builds a new data list and a new adapter,
	 * which is why getData's null check passes only after this has succeeded once. A status other
	 * than 1 only shows the server's msg and leaves the earlier list and adapter in place.
	 */
	@Override
	public void initData() {
		loadingView.showLoading();
		String url = AppShareData.getHost() + "/api/kbm/index";
		RequestParams params = new RequestParams(url);
		LogUtils.i("zsm--->安全知识url", url);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override public void onSuccess(String s) {
				LogUtils.i("zsm--->安全知识", s);
				HttpUtils.getRes(s);
				try {
					JSONObject obt = new JSONObject(s);
					if (obt.optInt("status") == 1) {
						JSONObject ob = obt.optJSONObject("data");
						JSONArray arr = ob.optJSONArray("kbmCategory");
						// A new list is assigned on each success, and the new adapter and the
						// item-click handler both use it.
						data = new ArrayList<>();
						for (int i = 0; i < arr.length(); i++) {
							JSONObject json = (JSONObject) arr.opt(i);
							EducationAllModel model = new EducationAllModel();
							model.setId(json.optString("id"));
							model.setTitle(json.optString("name"));
							JSONArray array = json.optJSONArray("list");
							List<SafetyEducationModel> ed = new ArrayList<>();
							for (int k = 0; k < array.length(); k++) {
								JSONObject jo = (JSONObject) array.opt(k);
								SafetyEducationModel sa = new SafetyEducationModel();
								sa.setId(jo.optString("id"));
								sa.setImage(jo.optString("img"));
								sa.setTitle(jo.optString("title"));
								sa.setContent(jo.optString("cateName"));
								sa.setLink(jo.optString("link"));
								ed.add(sa);
								model.setModel(ed);
							}
							data.add(model);
						}
						JSONObject top = ob.optJSONObject("top");
						mTopModel = new SafetyEducationModel();
						mTopModel.setLink(top.optString("link"));
						mTopModel.setImage(top.optString("img"));
						mTopModel.setId(top.optString("id"));
						mTopModel.setTitle(top.optString("title"));
						bannerContent.setText(mTopModel.getTitle());
						ImageUtils.display(ivBanner, mTopModel.getImage());
						// Puts the picker label back on the first category, to match the full
						// index just loaded.
						btnRight.setText(list.get(0).getTitle());
						adapter = new CommonAdapter<EducationAllModel>(mContext, data, R.layout.item_education_all) {
							// Fills a row's two preview slots from the category's articles. Only
							// lists of size 1 or 2 fill the slots, and the tv_all tap opens the
							// whole category by its id.
							@Override public void convert(MyViewHolder holder, final EducationAllModel s) {
								holder.setText(R.id.tv_title, s.getTitle());
								final List<SafetyEducationModel> model = s.getModel();
								ImageView img1 = (ImageView) holder.getView(R.id.image_1);
								ImageView img2 = (ImageView) holder.getView(R.id.image_2);
								if (model.size() == 1) {
									ImageUtils.display(img1, model.get(0).getImage(), 6);
									holder.setText(R.id.tv_title_1, model.get(0).getTitle()).setText(R.id.tv_content_1, model.get(0).getContent());
									holder.getView(R.id.layout_1).setOnClickListener(new View.OnClickListener() {

										@Override public void onClick(View v) {
											toast(model.get(0).getId());
											Bundle bundle = new Bundle();
											bundle.putSerializable("link", model.get(0).getLink());
											skip(WebActivity.class, bundle, SkipType.RIGHT_IN);

										}
									});
									// INVISIBLE hides the second slot but keeps its space in the
									// row.
									holder.getView(R.id.layout_2).setVisibility(View.INVISIBLE);
								}
								if (model.size() == 2) {
									// Rows are recycled, so a row that earlier showed a
									// one-article category may arrive with layout_2 hidden and has
									// to be made visible here.
									holder.getView(R.id.layout_2).setVisibility(View.VISIBLE);
									holder.setText(R.id.tv_title_1, model.get(0).getTitle()).setText(R.id.tv_content_1, model.get(0).getContent()).setText(R.id.tv_title_2, model.get(1).getTitle()).setText(R.id.tv_content_2, model.get(1).getContent());
									ImageUtils.display(img1, model.get(0).getImage(), 6);
									ImageUtils.display(img2, model.get(1).getImage(), 6);
									holder.getView(R.id.layout_1).setOnClickListener(new View.OnClickListener() {

										@Override public void onClick(View v) {
											Bundle bundle = new Bundle();
											bundle.putSerializable("link", model.get(0).getLink());
											skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
										}
									});
									holder.getView(R.id.layout_2).setOnClickListener(new View.OnClickListener() {

										@Override public void onClick(View v) {
											Bundle bundle = new Bundle();
											bundle.putSerializable("link", model.get(1).getLink());
											skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
										}
									});
								}
								holder.getView(R.id.tv_all).setOnClickListener(new View.OnClickListener() {

									@Override public void onClick(View v) {
										Bundle bundle = new Bundle();
										bundle.putString("id", s.getId());
										skip(SafetyEducationNewActivity.class, bundle, SkipType.RIGHT_IN);
									}
								});
							}
						};
						listView.setAdapter(adapter);
					} else {
						toast(obt.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override public void onError(Throwable throwable, boolean b) {

			}

			@Override public void onCancelled(CancelledException e) {

			}

			@Override public void onFinished() {
				layout.refreshFinish(0);
				loadingView.hideLoading();
			}
		});
	}

	/**
	 * Builds the category picker on its first call and afterwards only shows it again. Picking an
	 * entry dismisses the popup and shows the entry's title on btnRight. It then runs initData for
	 * id "0" or getData with the entry's id for any other entry. The popup is full width and 300
	 * dp tall, shown at the bottom of the view with id main.
	 */
	public void createPop() {
		if (pw == null) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_listview, null);
			ListView lv = (ListView) view.findViewById(R.id.base_listview);
			TextView tvItem = (TextView) view.findViewById(R.id.tv_item_title);
			tvItem.setText("安全知识分类:");
			lv.setAdapter(new CommonAdapter<BaseItem>(this, list, R.layout.item_text) {
				@Override public void convert(MyViewHolder holder, BaseItem s) {
					TextView item = (TextView) holder.getView(R.id.tv_title);
					item.setGravity(Gravity.CENTER);
					item.setText(s.getTitle());
				}
			});
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					pw.dismiss();
					btnRight.setText(list.get(position).getTitle());
					if (list.get(position).getId().equals("0")) {
						initData();
					} else {
						getData(list.get(position).getId());
					}
				}
			});
			pw = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, Util.dip2px(mContext, 300));
			pw.setFocusable(true);
			pw.setOutsideTouchable(true);
			pw.update();
			// The popup gets a fully transparent background drawable together with focus and
			// outside-touch settings.
			ColorDrawable dw = new ColorDrawable(0x00000000);
			pw.setBackgroundDrawable(dw);
			pw.setAnimationStyle(R.style.popwin_anim_style);
			// Dims the activity to half alpha while the popup is open, and onDismiss sets it back
			// to 1.
			Util.backgroundAlpha(this, 0.5f);//0.0-1.0
			pw.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
			pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					Util.backgroundAlpha(SafetyEducationAllActivity.this, 1f);
				}
			});
		} else {
			// The reused popup keeps the adapter and listener it got when first built.
			pw.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * On ACTION_DOWN this hides the soft keyboard when the touch starts outside the focused
	 * EditText, then dispatches as usual. Other actions go to the window's superDispatchTouchEvent
	 * and then to onTouchEvent, the same two steps Activity.dispatchTouchEvent takes for them.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// v is null when nothing has focus. isShouldHideInput then returns false, so
			// getWindowToken is never reached with a null view.
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(),
							0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * window bounds. The tests are strict, so edges count as outside. Example: an EditText at
	 * (20,100) that is 200 wide and 40 tall spans x 20..220 and y 100..140. A touch at (50,120)
	 * returns false, while (50,300) or (20,120) returns true.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// With no focus, or focus on a view other than an EditText, the keyboard is never hidden.
		return false;
	}
}
