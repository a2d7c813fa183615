/*
 * Bottom-anchored editor that lets the user revise a text while a running character count is kept
 * against a 200 limit shared with text outside this field. The constructor turns the caller's
 * total count into an offset of characters lying outside the field. init fills the EditText and
 * shows the count before attaching the watcher, so every later edit goes through setTextStringNum.
 * Every way of closing, whether the back icon, either action icon or a system cancel, ends in
 * cancel(), whose listener hands the current text back to the caller.
 */
package com.talletia.homework.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.utils.ToastCustom;

public class EditCheckQuestionDialog extends Dialog implements View.OnClickListener{
    private Context mContext;

    private ImageView iv_test;
    private ImageView iv_edit;
    private ImageView iv_back;

    private TextView tv_maxEdit;
    private EditText et_content;
    private String mTextSring;
    private int editTextNum;

    private CallBackListener mCallBackListener;

    public EditCheckQuestionDialog(Context context,String content,int editTextNum, CallBackListener callBackListener){
        super(context, R.style.activity_dialogStyle);
        this.mContext=context;
        this.mCallBackListener=callBackListener;
        this.mTextSring =content;
        // Offset of characters counted outside this field; content must not be null. Example: a
        // total of 50 with content of 3 characters gives 47, so the counter opens at 50.
        this.editTextNum =editTextNum- content.length();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView in init, because window features have to be requested
        // before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBlurEffect();
        init();

    }
    private void init(){
       setContentView(R.layout.dialog_edit_check_question);
       iv_test=(ImageView)findViewById(R.id.iv_test);
       iv_edit=(ImageView)findViewById(R.id.iv_edit);
       iv_back=(ImageView)findViewById(R.id.iv_back);
       tv_maxEdit=(TextView)findViewById(R.id.tv_maxEdit);
       et_content=(EditText)findViewById(R.id.et_content);
       et_content.setText(mTextSring);
       et_content.setSelection(et_content.length());
       setTextStringNum(et_content.length());
       // Attached after the initial count, so loading the starting text does not pass through the
       // watcher.
       et_content.addTextChangedListener(tw);
       iv_back.setOnClickListener(this);
       iv_test.setOnClickListener(this);
       iv_edit.setOnClickListener(this);
       // Runs on every close path, including after clickVoice or clickPain, so the caller receives
       // the final text last.
       setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mCallBackListener.cancel(et_content.getText().toString());
            }
        });
    }
    private TextWatcher tw=new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
             setTextStringNum(editable.length());
        }
    };

    private void setTextStringNum(int length){
        int editLen = length + editTextNum;
        // With offset 47, typing a 154th character gives 201, so the field is cut back to 153
        // characters. That setText fires the watcher again, which now takes the else branch and
        // refreshes the counter.
        if (editLen > 200){
            ToastCustom.showToast(mContext, R.string.hint_txt_max_warning, 1900);
            et_content.setText(et_content.getText().subSequence(0, 200 - editTextNum));
            et_content.setSelection(et_content.length());
        }else{
            String tips = mContext.getString(R.string.hint_txt_max);
            tv_maxEdit.setText(String.format(tips, length + editTextNum, 200));
        }
    }
    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 0.3f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);

        // Clearing this flag lets the EditText receive the soft keyboard. ADJUST_RESIZE shrinks
        // the window so the bottom-anchored editor stays above the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back){
            cancel();
        } else if (id == R.id.iv_test){
            // The action callback runs before cancel(), so the caller sees clickVoice and then
            // cancel with the text.
            mCallBackListener.clickVoice();
            cancel();
        } else if (id == R.id.iv_edit){
            mCallBackListener.clickPain();
            cancel();
        }

    }

    public interface CallBackListener{
        void clickVoice();
        void clickPain();
        void cancel(String value);
    }

}
