/*
 * A confirm/cancel dialog that shows one message on a dimmed, full-width window and reports the
 * chosen button to a callback before closing. Its views exist only after onCreate has run, so
 * setButtonHint must be called after the dialog is shown.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.homework.R;

public class AssignMessageTipDialog extends BaseDialog implements android.view.View.OnClickListener {

	private TextView mTxtMessageTip;
	private Button mPositiveBtn;
	private Button mNegativeBtn;
	private DialogMsgCallBackLitener mCallBackLitener;
	private String mStrTip;

	/**
	 * The callback is called without a null check on every button tap, so callers must pass a
	 * listener.
	 */
	public AssignMessageTipDialog(Context context, String strTip, DialogMsgCallBackLitener callBackLitener) {
		super(context, R.style.alert);
		mCallBackLitener = callBackLitener;
		mStrTip = strTip;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window dim and width are set before the content view, in onCreate, so they apply
		// when the dialog first appears.
		setBlurEffect();
		init();
	}

	private void init() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_assign_message_tip);
		mTxtMessageTip = (TextView) findViewById(R.id.txt_assign_message_tip);
		mPositiveBtn = (Button) findViewById(R.id.btn_sure);
		mPositiveBtn.setOnClickListener(this);
		mNegativeBtn = (Button) findViewById(R.id.btn_cancel);
		mNegativeBtn.setOnClickListener(this);
		mTxtMessageTip.setText(mStrTip);
	}

	/**
	 * 设置背景渐变
	 */
	protected void setBlurEffect() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		// Dims what is behind to 40% while the dialog itself stays fully opaque; its width fills
		// the screen and its height wraps the content.
		lp.dimAmount = 0.4f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Both buttons are null until onCreate runs, so calling this before show() throws.
	 */
	public void setButtonHint(String positive, String negative) {
		mPositiveBtn.setText(positive);
		mNegativeBtn.setText(negative);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The listener runs first, then cancel() closes the dialog; on both paths any cancel
		// listener set on the dialog also fires.
		if (id == R.id.btn_cancel) { // 取消
			mCallBackLitener.cancel();
			cancel();
		} else if (id == R.id.btn_sure) {
			mCallBackLitener.sure();
			cancel();
		}
	}

	public interface DialogMsgCallBackLitener {
		void sure();

		void cancel();
	}
}
