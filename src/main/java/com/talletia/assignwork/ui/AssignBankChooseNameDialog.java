/*
 * Asks for a new work name in a dimmed full-width dialog, keeping the field to 20 characters and
 * showing how many remain. Sure trims the text and rejects an empty or over-50 name with a toast.
 * Otherwise it hands the name to the callback before closing, while cancel just closes.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;

public class AssignBankChooseNameDialog extends BaseDialog
		implements View.OnClickListener {

	private TextView tv_edit_num_limit;
	private EditText mEdtNewWorkName;
	private Context mContext;
	private DialogCallBackListener mCallBackListener;

	public AssignBankChooseNameDialog(Context context,
			DialogCallBackListener callBackListener) {
		super(context, R.style.alert);
		mCallBackListener = callBackListener;
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBlurEffect();
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_assign_bank_choose_name);
		mEdtNewWorkName = (EditText) findViewById(R.id.edt_attch_bank_newname);
		tv_edit_num_limit = (TextView) findViewById(R.id.tv_edit_num_limit);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		// Starts the counter at the full limit of 20 before anything is typed.
		tv_edit_num_limit
				.setText(String.format(
						getContext()
								.getString(R.string.assign_bank_work_name),
						20));

		mEdtNewWorkName.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			private final int TEXT_MAX = 20;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The remaining count is 20 minus the length, e.g. 18 characters show 2. Past the
				// limit the label keeps its last value.
				final int number = TEXT_MAX - s.length();
				if (number >= 0) {
					tv_edit_num_limit.setText(
							String.format(
									getContext().getString(
											R.string.assign_bank_work_name),
									number));
				}
				selectionStart = mEdtNewWorkName.getSelectionStart();
				selectionEnd = mEdtNewWorkName.getSelectionEnd();
				// Over the limit, the character just before the cursor is removed. Typing a 21st
				// character at the end puts the cursor at 21, so delete(20, 21) leaves 20
				// characters.
				if (temp.length() > TEXT_MAX) {
					s.delete(selectionStart - 1, selectionEnd);
					final int tempSelection = selectionEnd;
					mEdtNewWorkName.setText(s);
					mEdtNewWorkName.setSelection(tempSelection);
				}
			}
		});
	}

	/**
	 * 设置dialog的样式
	 */
	protected void setBlurEffect() {
		// Keeps the dialog fully opaque, dims what lies behind it by 0.4 and stretches it to the
		// screen width with content height.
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
		if (id == R.id.btn_sure) {
			final String newName = mEdtNewWorkName.getText().toString().trim();
			// A name of only spaces trims to empty and gets the empty-input toast, and the dialog
			// stays open.
			if (newName.isEmpty()) {
				ToastImageUtils.show(mContext,
						mContext.getString(R.string.input_word_empty));
			} else if (newName.length() > 50) {
				final String tip = String.format(
						mContext.getString(R.string.input_word_exceed), 50);
				ToastImageUtils.show(mContext, tip);
			} else {
				mCallBackListener.changeNewWorkName(newName);
				// The callback runs with the trimmed name before the dialog closes.
				cancel();
			}
		} else if (id == R.id.btn_cancel) {
			cancel();
		}
	}

	public interface DialogCallBackListener {
		void changeNewWorkName(String newName);
	}
}
