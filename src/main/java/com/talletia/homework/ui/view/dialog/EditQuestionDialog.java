/*
 * Bottom-anchored editor for a question's text with photo, handwriting and edit actions, sharing a
 * 200-character limit with text counted outside this field. The constructor converts the caller's
 * total into an outside-character offset. init loads the text and shows the count before attaching
 * the watcher, and each later edit is checked in setTextStringNum. Every button and any system
 * cancel finish through cancel(), whose listener returns the field's current text. An action
 * callback is therefore followed by cancel with that text.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.iwork.framework.utils.KeyboardUtils;

public class EditQuestionDialog extends Dialog implements View.OnClickListener{
    private Context mContext;

    private Button iv_photo;
    private Button iv_handwrittend;
    private Button iv_edit;
    private ImageView iv_back;

    private TextView tv_maxEdit;
    private EditText et_content;
    private String mTextSring;
    private int editTextNum;

    private CallBackListener mCallBackListener;

    public EditQuestionDialog(Context context, String content, int editnum, CallBackListener callBackListener){
        super(context, R.style.activity_dialogStyle);
        this.mCallBackListener = callBackListener;
        this.mTextSring = content;
        this.mContext = context;
        // Example: editnum 120 with content of 20 characters gives an offset of 100, so the
        // counter opens at 120 and the field may grow to 100 characters. content must not be null.
        this.editTextNum = editnum - content.length();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature requests have to precede setContentView, which init calls next.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setBlurEffect();
        init();
    }
    private void init(){
       setContentView(R.layout.dialog_edit_question);
       iv_photo = (Button)findViewById(R.id.iv_photo);
       iv_handwrittend = (Button)findViewById(R.id.iv_handwrittend);
       iv_edit = (Button)findViewById(R.id.iv_edit);
       iv_back = (ImageView)findViewById(R.id.iv_back);
       tv_maxEdit = (TextView)findViewById(R.id.tv_maxEdit);
       et_content = (EditText)findViewById(R.id.et_content);
       et_content.setText(mTextSring);
       et_content.setSelection(et_content.length());
       // Runs before the watcher is added, so loading the initial text only sets the counter.
       setTextStringNum(et_content.length());
       et_content.addTextChangedListener(tw);
       iv_back.setOnClickListener(this);
       iv_photo.setOnClickListener(this);
       iv_handwrittend.setOnClickListener(this);
       iv_edit.setOnClickListener(this);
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

    /**
     * Adds the offset to the length and checks the sum against 200. Over the limit, it truncates
     * the field to 200 minus the offset and moves the cursor to the end. The truncating setText
     * re-enters this method through the watcher, where the shorter text falls into the else branch
     * and updates the counter.
     */
    private void setTextStringNum(int length){
        int editLen = length + editTextNum;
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

        // Lets the EditText take the soft keyboard. ADJUST_RESIZE shrinks the window so the editor
        // stays visible above it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back){
            cancel();
        } else if (id == R.id.iv_photo){
            mCallBackListener.clickPhoto();
            cancel();
        } else if (id == R.id.iv_handwrittend){
            mCallBackListener.clickHandwrittend();
            cancel();
        } else if (id == R.id.iv_edit){
            // Only the edit action hides the keyboard before handing off, using whichever view
            // currently holds focus.
            KeyboardUtils.hideSoftKeyboard(mContext,getCurrentFocus());
            mCallBackListener.clickPain();
            cancel();
        }

    }

    public interface CallBackListener{
        void clickPhoto();
        void clickHandwrittend();
        void clickPain();
        void cancel(String value);
    }

}
