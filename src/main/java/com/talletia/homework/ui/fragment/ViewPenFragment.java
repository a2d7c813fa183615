package com.talletia.homework.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * A page of a pen screen (doing or marking a question). Subclasses inflate view and call
 * initView; onVisible and onInvisible follow the page being shown in its pager.
 */
public class ViewPenFragment extends Fragment {
    protected View view;
    /** The page's line that tells why its picture did not load. */
    protected TextView errorPromptTv;

    /** Told when the page's pen strokes and pictures are saved (ok) or could not be. */
    public interface OnSaveListener {
        void onSaveOk(boolean ok);
    }

    protected void initView() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
