/*
 * Screen for composing a picture topic: it wires a publish text button and a back button, and asks
 * for confirmation before saving on publish. Input checking, the usefulInfo data and the
 * conserveTopic save call come from the MakePicTopicUtil base, so this class only adds view
 * lookup, click routing and the confirmation dialog.
 */
package com.talletia.assignwork.ui.pictopic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.assignwork.ui.pictopic.fragment.AssignMessageNewTipDialog;
import com.talletia.assignwork.ui.pictopic.fragment.MakePicTopicUtil;
import com.talletia.homework.R;

public class AssignWorkMakePicTopicActivity extends MakePicTopicUtil implements View.OnClickListener {

    private TextView tv_pubish;

    private ImageButton btn_back;

    private AssignMessageNewTipDialog dialog;

    @Override
    public void initView() {
        tv_pubish = (TextView) findViewById(R.id.tv_pubish);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
    }

    @Override
    public void bindEvents() {
        tv_pubish.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        super.initValues();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pubish) {
            // When checkInput reports invalid input nothing else happens, so no dialog is shown.
            if (checkInput()) {
                // The dialog is built on the first valid publish tap and reused afterwards, so
                // later taps only show it again.
                if (dialog == null) {
                    dialog = new AssignMessageNewTipDialog(this, getString(R.string.txt_save_pic_topic), getString(R.string.txt_save_tip), new AssignMessageNewTipDialog.DialogMsgCallBackLitener() {
                        @Override
                        public void sure() {
                            // usefulInfo is read when the user confirms, not when the dialog was
                            // built, so data entered after the first tap is still what gets saved.
                            conserveTopic(usefulInfo);
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        } else if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
