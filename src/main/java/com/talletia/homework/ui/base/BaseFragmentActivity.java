package com.talletia.homework.ui.base;

import com.talletia.homework.base.BaseActivity;

/**
 * The base of screens that hold fragments: the homework BaseActivity (status bar, loading popup).
 */
public class BaseFragmentActivity extends BaseActivity {
}
