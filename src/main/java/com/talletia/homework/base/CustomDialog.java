/*
 * Dialog with a custom layout of title, message and up to two buttons, assembled through the
 * nested Builder. The setters store text and click listeners, resolving resource ids to strings at
 * once through the builder's context. create then inflates dialog_custom_layout, fills the views
 * and wires the buttons to the stored listeners. A button whose text was never set is hidden.
 */
package com.talletia.homework.base;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.homework.R;

public class CustomDialog extends Dialog {

    /**
     * The three constructors pass straight to Dialog; the Builder uses the one that takes a theme.
     */
    public CustomDialog(Context context, boolean cancelable,
                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * 自定义dialog
     * 可以设置"内容"，左右"按钮"和按钮点击事件
     */
    public static class Builder {
        /**
         * Needed by every int setter and by create, so it must not be null.
         */
        private Context context;

        private String title;
        private String leftBtnTxt;
        private String rightBtnTxt;
        private String message;

        public Builder(Context contetxt) {
            this.context = contetxt;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Looks up the string at call time and stores the text, not the id.
         */
        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        /**
         * Text and listener are stored together; null text hides the button even if a listener is
         * given.
         */
        public Builder setLeftBtn(String leftBtnTxt,
                                  DialogInterface.OnClickListener leftBtnClickListener) {
            this.leftBtnTxt = leftBtnTxt;
            this.leftBtnClickListener = leftBtnClickListener;
            return this;
        }

        public Builder setLeftBtn(int leftBtnTxt,
                                  DialogInterface.OnClickListener leftBtnClickListener) {
            this.leftBtnTxt = context.getString(leftBtnTxt);
            this.leftBtnClickListener = leftBtnClickListener;
            return this;
        }

        public Builder setRightBtn(String rightBtnTxt,
                                   DialogInterface.OnClickListener rightBtnClickListener) {
            this.rightBtnTxt = rightBtnTxt;
            this.rightBtnClickListener = rightBtnClickListener;
            return this;
        }

        public Builder setRightBtn(int rightBtnTxt,
                                   DialogInterface.OnClickListener rightBtnClickListener) {
            this.rightBtnTxt = context.getString(rightBtnTxt);
            this.rightBtnClickListener = rightBtnClickListener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.custom_dailog_style);

            // Inflated with a null parent, so the root's own layout parameters are dropped and its
            // size comes from the LayoutParams passed next.
            View layout = inflater.inflate(R.layout.dialog_custom_layout, null);
            dialog.addContentView(layout, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            // The left button shows its text only when text was set, and its listener receives the
            // dialog and BUTTON_POSITIVE. Clicking does not dismiss the dialog here, so the
            // listener must call dismiss if it should close.
            if (leftBtnTxt != null) {
                ((Button) layout.findViewById(R.id.dialog_left_btn))
                        .setText(leftBtnTxt);
                if (leftBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_left_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    leftBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_left_btn).setVisibility(
                        View.GONE);
            }
            // The right button mirrors the left one but reports BUTTON_NEGATIVE.
            if (rightBtnTxt != null) {
                ((Button) layout.findViewById(R.id.dialog_right_btn))
                        .setText(rightBtnTxt);
                if (rightBtnClickListener != null) {
                    ((Button) layout.findViewById(R.id.dialog_right_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rightBtnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.dialog_right_btn).setVisibility(
                        View.GONE);
            }
            // With no message, the layout's own text is left in place.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.dialog_message))
                        .setText(message);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The click handlers read these through the builder when a button is pressed. A listener
         * changed after create therefore takes effect on a button that was already wired.
         */
        private DialogInterface.OnClickListener leftBtnClickListener;
        private DialogInterface.OnClickListener rightBtnClickListener;

    }
}
