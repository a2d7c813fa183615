package com.talletia.homework.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletia.homework.R;

/**
 * The loading popup the screens show over themselves while they wait for the server.
 */
public class PopupWindowView {

    /** A popup with a spinning progress and a message. */
    public static class LoadingPopupWindow extends PopupWindow {
        private final TextView message;

        public LoadingPopupWindow(View content) {
            super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            message = (TextView) content.findViewById(R.id.popup_loading_message);
            setBackgroundDrawable(new ColorDrawable(0));
            setOutsideTouchable(false);
        }
    }

    public static LoadingPopupWindow initProgressDialog(Activity activity, PopupWindow.OnDismissListener onDismiss) {
        LoadingPopupWindow window = new LoadingPopupWindow(
                activity.getLayoutInflater().inflate(R.layout.popup_window_loading, null));
        window.setOnDismissListener(onDismiss);
        return window;
    }

    /** Shows the popup in the middle of the screen with the text. */
    public static void showProgressDialog(Activity activity, LoadingPopupWindow window, String text) {
        if (window == null || activity.isFinishing()) {
            return;
        }
        window.message.setText(text);
        if (!window.isShowing()) {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public static void hideDialog(LoadingPopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
