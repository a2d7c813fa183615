/*
 * Shows the static password-reset success layout and does nothing else; the host activity closes
 * itself two seconds after placing it.
 */
package com.talletia.homework.ui.password;

import android.view.View;

import com.talletia.homework.R;
import com.talletia.homework.ui.base.PhoneBaseFragment;

public class FindPwdSuccFragment extends PhoneBaseFragment implements View.OnClickListener {

    @Override
    public int loadLayout() {
        return R.layout.fragmeng_find_pwd_succ;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
