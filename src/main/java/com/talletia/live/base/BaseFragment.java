/*
 * Fragment base that forwards loading-popup show and hide to its host activity when that host is a
 * BaseActivity. Otherwise it does nothing, including while detached, since getActivity() is then
 * null and instanceof fails.
 */
package com.talletia.live.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onStop() {
        super.onStop();
    }


    public void showDialogLoading() {
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showDialogLoading();
        }
    }
    public void hideProgressDialog() {
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).hideProgressDialog();
        }
    }
}
