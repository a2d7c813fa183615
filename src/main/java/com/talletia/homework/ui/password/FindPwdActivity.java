/*
 * Hosts a three-step password recovery flow in one fragment container: user verification first,
 * then a new-password form, then a success page, after which the activity closes itself. initViews
 * places the verification fragment with the "user_type" extra from the starting intent.
 * stepReSetPwd and stepSucc are public so hosted fragments can advance the flow, and the reset
 * fragment reads back the user id stored by stepReSetPwd through getUserID.
 */
package com.talletia.homework.ui.password;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.ui.base.PhoneBaseFragmentActivity;

public class FindPwdActivity extends PhoneBaseFragmentActivity implements View.OnClickListener {

	private FindPwdUserVerifyFragment userVerifyFragment;
	private ImageButton btn_back;
	private Context context;
	private FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	private TextView tv_step1, tv_step2, tv_step3, tv_step_line, txt_step1, txt_step2;
	private final int STEP1 = 1, STEP2 = 2, STEP3 = 3;
	private final int CURRENT_STEP = STEP1;
	/**
	 * User id recorded when verification passes; empty until stepReSetPwd runs.
	 */
	private String userID="";

	@Override
	public int loadLayout() {
		return R.layout.activity_find_pwd;
	}

	@Override
	public void initViews() {
		context = this;

		TextView tv_title_name = (TextView) findViewById(R.id.title);
		tv_title_name.setText(R.string.title_find_pwd);
		btn_back = (ImageButton) findViewById(R.id.btn_back);

		fragmentManager = getSupportFragmentManager();
		// The first transaction replaces the container contents with the verification fragment.
		fragmentTransaction = fragmentManager.beginTransaction();
		if (userVerifyFragment == null) {
			userVerifyFragment = new FindPwdUserVerifyFragment();
			Bundle data = new Bundle();
			// Forwards the caller's "user_type" extra unchanged; a missing extra is stored as
			// null.
			data.putString("user_type", getIntent().getStringExtra("user_type"));
			userVerifyFragment.setArguments(data);
			fragmentTransaction.replace(R.id.find_pwd_frag_container, userVerifyFragment);
			fragmentTransaction.commit();
		}
		tv_step1 = (TextView) findViewById(R.id.tv_step1);
		tv_step2 = (TextView) findViewById(R.id.tv_step2);
		tv_step3 = (TextView) findViewById(R.id.tv_step3);
		tv_step_line = (TextView) findViewById(R.id.tv_step_line);
		txt_step1 = (TextView) findViewById(R.id.txt_step1);
		txt_step2 = (TextView) findViewById(R.id.txt_step2);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			this.finish();
		} else if (id == R.id.btn_submit) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending requests queued under these tags when the activity is destroyed.
		RequestManager.cancelAll("com.talletia.edu.user.business.BusinessCenter4UserSchool.query_schoolInfo");
		RequestManager.cancelAll("com.talletia.edu.user.business.BusinessCenter4User.proof__userIdentity");
		RequestManager.cancelAll("com.talletia.edu.user.business.BusinessCenter4User.open__eduForgetPass");
	}

	/**
	 * Must run after initViews, since it uses the fragment manager and step views set there; it
	 * swaps in the reset form and marks step one finished.
	 */
	public void stepReSetPwd(String userID) {
		this.userID = userID;
		FindPwdReSetFragment reSetFragment = new FindPwdReSetFragment();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.find_pwd_frag_container, reSetFragment);
		fragmentTransaction.commit();
		tv_step1.setBackgroundResource(R.drawable.find_pwd_step_finish);
		tv_step2.setEnabled(false);
		tv_step_line.setEnabled(false);
		txt_step1.setTextColor(Color.parseColor("#b3ffffff"));

	}

	/**
	 * Marks step two finished, shows the success page, then finishes the activity after 2000 ms
	 * through a Handler on the current thread's looper.
	 */
	public void stepSucc() {
		tv_step2.setBackgroundResource(R.drawable.find_pwd_step_finish);
		tv_step3.setEnabled(false);
		txt_step2.setTextColor(Color.parseColor("#b3ffffff"));
		FindPwdSuccFragment succFragment = new FindPwdSuccFragment();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.find_pwd_frag_container, succFragment);
		fragmentTransaction.commit();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();

			}
		}, 2000);
	}

	/**
	 * Returns the id saved by stepReSetPwd, or an empty string if that step has not run.
	 */
	public String getUserID(){
		return userID;
	}
}
