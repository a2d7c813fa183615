/*
 * Base class for bank screen fragments, declaring the update, reinit, refresh and initial-load
 * operations that each subclass must implement.
 */
package com.talletia.assignwork.ui;

import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.iwork.framework.base.BaseFragment;

public abstract class BankMainFragment extends BaseFragment {

    public abstract void updateData(QuestionDetailEntity data);

    public abstract void reinitData(Boolean item);

    public abstract void refreshData();

    public abstract void initData();
}
