/*
 * Asks for a collection name in a dimmed full-width dialog used both for adding and for editing.
 * The type id picks the title and is passed back with the name, and the given name fills the
 * field. Sure accepts a trimmed name of 1 to 20 characters; otherwise it shows a toast and stays
 * open.
 */
package com.talletia.assignwork.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;

public class AssignBankCollectDialog extends Dialog
		implements View.OnClickListener {

	/**
	 * Type ids for the constructor. Any other value leaves the title as the layout sets it.
	 */
	public final static int COLLECT_ADD = 0x00000001;
	public final static int COLLECT_EDIT = 0x00000002;
	private TextView mTxtCollectType;
	private EditText mEdtCollectName;
	private int mTypeId;
	private DialogCallBackLitener mCallBackLitener;
	private Context mContext;
	private String mStrCollectName;

	public AssignBankCollectDialog(Context context, int typeId,
		String collectName, DialogCallBackLitener callBackLitener) {
		super(context, R.style.alert);
		mTypeId = typeId;
		mCallBackLitener = callBackLitener;
		mStrCollectName = collectName;
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBlurEffect();
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_assign_bank_collect);
		mTxtCollectType = (TextView) findViewById(
			R.id.txt_assign_collect_type);
		mEdtCollectName = (EditText) findViewById(
			R.id.edt_assign_collect_name);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		switch (mTypeId) {
		case COLLECT_ADD:
			mTxtCollectType.setText(R.string.assign_bank_collect_add);
			break;
		case COLLECT_EDIT:
			mTxtCollectType.setText(R.string.assign_bank_collect_edit);
			break;
		default:
			break;
		}
		mEdtCollectName.setText(mStrCollectName);
	}

	/**
	 * 设置dialog的样式
	 */
	protected void setBlurEffect() {
		// Same window setup as the name dialog: opaque, a 0.4 dim behind it, screen width and
		// content height.
		final Window window = getWindow();
		final WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1f;
		lp.dimAmount = 0.4f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.btn_cancel) {
			cancel();
		} else if (id == R.id.btn_sure) {
			final String collectName = mEdtCollectName.getText().toString()
				.trim();
			// Example: "  ab  " trims to "ab" and is accepted, while 21 characters after trimming
			// get the over-limit toast naming 20.
			if (collectName.isEmpty()) {
				ToastImageUtils.show(mContext,
					mContext.getString(R.string.input_word_empty));
			} else if (collectName.length() > 20) {
				final String tip = String.format(
					mContext.getString(R.string.input_word_exceed), 20);
				ToastImageUtils.show(mContext, tip);
			} else {
				// Hands back the type id, so the callback can tell an add from an edit.
				mCallBackLitener.changeCollectName(mTypeId, collectName);
				cancel();
			}
		}
	}

	public interface DialogCallBackLitener {
		void changeCollectName(int typeId, String newName);
	}
}
