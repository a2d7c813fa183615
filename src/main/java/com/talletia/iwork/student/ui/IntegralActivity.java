/*
 * Shows the student's point total, today's sign-in state and a list of point details. Loading is a
 * chain. loadData opens the loading dialog and pointsGetTotal fetches the total and sign state. On
 * success it calls getPointsDetail, which fills the shared list and closes the dialog. An error at
 * any step closes the dialog. Tapping the sign-in button posts the sign-in and then reloads with
 * firstSign false, so the +5 animation plays.
 */
package com.talletia.iwork.student.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.R;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.iwork.api.entity.PointsGetDetialResultEntity;
import com.talletia.iwork.api.entity.PointsGetTotalResultEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.AnimUtils;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;
import com.talletia.iwork.student.ui.adapter.IntegralAdapter;

import java.util.ArrayList;

/**
 * 个人模块>>我的学分显示首页
 */
public class IntegralActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * These fields hide BaseActivity's btn_back and title of the same names; initView assigns the
	 * ones declared here.
	 */
	ImageButton btn_back;
	ImageButton btn_right;
	private Button bt_integralicon;
	TextView title;
	private TextView tx_animation;
	private TextView tx_total;// 综合积分
	private TextView tx_sign;// 提示信息
	private TextView tx_integral;// 积分说明
	private ListView intergralListView;
	private RelativeLayout ly_network_error;
	/**
	 * The adapter holds this same list object, so it is cleared and refilled in place and never
	 * replaced.
	 */
	private ArrayList<PointsGetDetialResultEntity.PointsGetDetialResultItems> lists = new ArrayList<>();
	private IntegralAdapter adapter;
	private boolean firstSign;

	@Override
	public int getLayoutId() {
		return R.layout.integral_layout;
	}

	@Override
	public void initView() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_right = (ImageButton) findViewById(R.id.btn_right);
		bt_integralicon = (Button) findViewById(R.id.bt_integralicon);
		tx_animation = (TextView) findViewById(R.id.tx_animation);
		tx_total = (TextView) findViewById(R.id.tx_total);
		tx_integral = (TextView) findViewById(R.id.tx_integral);
		title = (TextView) findViewById(R.id.title);
		tx_sign = (TextView) findViewById(R.id.tx_sign);
		intergralListView = (ListView) findViewById(R.id.listview);
		ly_network_error = (RelativeLayout) findViewById(R.id.ly_network_error);
		adapter = new IntegralAdapter(this, lists);
		intergralListView.setAdapter(adapter);
		// The first load passes true, so opening the screen shows the signed state without the
		// animation.
		loadData(true);
	}

	private void loadData(boolean firstSign) {
		showLoadingDialog(getString(R.string.loding));
		pointsGetTotal(firstSign);
	}

	/**
	 * 获取积分总数
	 */
	private void pointsGetTotal(final boolean firstSign) {
		IWorkApi.build().pointsGetTotal(new IWorkApiListener<PointsGetTotalResultEntity>(this) {
			@Override
			public void onSuccess(PointsGetTotalResultEntity res) {
				super.onSuccess(res);
				tx_total.setText(res.getTotalScore());
				// Only the exact string "true" counts as signed; null or any other value leaves
				// the button active.
				if("true".equals(res.getIsSign())) {
					showSignedToday(firstSign, res.getContinueDays());
				}
				//调取积分列表信息
				getPointsDetail();
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				// The detail request is never made after this error, so the dialog must be closed
				// here.
				dismissLoadingDailog();
			}
		});
	}
	/**
	 * 今日签到
	 */
	private void signInToday() {
		// The flag is set before the request, so it stays set even if the sign-in fails.
		Constants.setMainNeedGetSign(true);
		showLoadingDialog(getString(R.string.loding));
		IWorkApi.build().signInToday(new IWorkApiListener<NotNeedDataEntity>(this) {
			@Override
			public void onSuccess(NotNeedDataEntity res) {
				// Reloading with false makes showSignedToday play the animation; loadData opens
				// the dialog again.
				super.onSuccess(res);
				//签到成功后重新加载积分数据
				loadData(false);
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				dismissLoadingDailog();
			}
		});
	}

	/**
	 * 合计积分
	 */
	private void getPointsTotal() {
		IWorkApi.build().getPointsTotal(new IWorkApiListener<NotNeedDataEntity>(this) {
			@Override
			public void onSuccess(NotNeedDataEntity res) {
				super.onSuccess(res);
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				dismissLoadingDailog();
			}
		});
	}
	/**
	 * 获取积分详情列表
	 */
	private void getPointsDetail() {
		// The list shows only the items returned for these fixed arguments; each success replaces
		// the list rather than appending to it.
		IWorkApi.build().getPointsDetail("1", "7", new IWorkApiListener<PointsGetDetialResultEntity>(this) {
			@Override
			public void onSuccess(PointsGetDetialResultEntity res) {
				super.onSuccess(res);
				lists.clear();
				lists.addAll(res.getDATA().getItems());
				adapter.notifyDataSetChanged();
				// This closes the dialog opened by loadData, so it closes only after both requests
				// succeed.
				dismissLoadingDailog();
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				dismissLoadingDailog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initValues() {
		title.setText(R.string.menu_integration);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		bt_integralicon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.bt_integralicon:
			signInToday();
			break;
		}
	}

	/**
	 * 今日已签到
	 * @param firstSign
	 */
	public void showSignedToday(boolean firstSign, String continueDays) {
		// The button is made unclickable so the user cannot sign in twice from this screen.
		tx_sign.setText(R.string.user_signed);
		bt_integralicon.setBackgroundResource(R.drawable.btn_integral_sign_pre);
		bt_integralicon.setClickable(false);

		//签到+5
		String intergraAdd = StringUtils.getColoredSpanned("+5","#ff8f15");

		// Without a day count, a plain "0" is used and is not coloured.
		String continueDay = "0";
		if (!TextUtils.isEmpty(continueDays)){
			continueDay = StringUtils.getColoredSpanned(""+continueDays,"#ff8f15");
		}
		//格式化签到文字
		String intergraText = String.format(getString(R.string.intergral_added), intergraAdd, "<br/>", continueDay);
		// After a tap, the +5 animation runs on tx_animation; on the first load, the animation
		// view is hidden instead.
		if(!firstSign) {
			tx_integral.setVisibility(View.GONE);
			AnimUtils.plusOneAnim(tx_animation, this);
		}else {
			tx_animation.setVisibility(View.GONE);
		}
		tx_integral.setText(Html.fromHtml(intergraText));
		// tx_integral ends visible in both branches, so the GONE set above lasts only until this
		// line.
		tx_integral.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name "user_grade" is started here and ended in onPause, so each visit is timed
		// between resume and pause.
		MobclickAgent.onPageStart("user_grade");// 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("user_grade");//统计页面
		MobclickAgent.onPause(this); // 统计时长
	}
}
