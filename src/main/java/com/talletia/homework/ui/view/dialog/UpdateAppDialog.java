/*
 * A two-button confirmation dialog that shows a caller-supplied message and reports which button
 * was pressed. The constructor only stores the strings and the listener. onCreate dims the screen
 * behind the dialog and then inflates the layout and binds the stored texts. Each button click
 * calls the matching listener method and then cancels the dialog.
 */
package com.talletia.homework.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.homework.R;

/**更新、提示类
 *
 */

public class UpdateAppDialog extends AlertDialog implements View.OnClickListener{
    /**
     * Called from onClick without a null check, so it must be non-null by the time a button is
     * pressed.
     */
    private AppCallBackListener mCallBackListener;
    private TextView tv_content;
    private Button bt_ok;
    private Button bt_cancle;

    private Context context;
    /**
     * Despite its name, this text is placed in the body text view tv_content, not in the window
     * title.
     */
    private String title;
    private String okString;
    private String cancelString;


    public UpdateAppDialog(Context context,String title,String okString,String cancelString,AppCallBackListener callBackListener) {
        super(context);
        this.context = context;
        this.mCallBackListener = callBackListener;
        this.title = title;
        this.okString = okString;
        this.cancelString = cancelString;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are adjusted before init() sets the content view.
        setBlurEffect();
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_basicapp);
        bt_ok = (Button) findViewById(R.id.dialog_positivebutton);
        bt_cancle = (Button) findViewById(R.id.dialog_negativebutton);

        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(title);

        bt_ok.setText(okString);
        bt_cancle.setText(cancelString);

        bt_ok.setOnClickListener(this);
        bt_cancle.setOnClickListener(this);
    }

    /**
     * Keeps the dialog fully opaque while dimming what lies behind it to 80%. setLayout(-1, -2)
     * means MATCH_PARENT width and WRAP_CONTENT height.
     */
    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        /**
         * 模糊效果中需要语句，如果需要模糊度，修改lp.dimAmoun的值
         */
        lp.alpha = 1.0f;
        lp.dimAmount = 0.80f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(-1, -2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_positivebutton) {
            // The listener runs before cancel(), so it executes while the dialog is still showing.
            mCallBackListener.clickOK();
            cancel();
        } else if (id == R.id.dialog_negativebutton) {
            mCallBackListener.clickCancel();
            cancel();
        }
    }

    /**
     * Exactly one of these methods fires per button press, and the dialog closes right after.
     */
    public interface AppCallBackListener {
        void clickOK();

        void clickCancel();
    }
}
