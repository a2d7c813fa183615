/*
 * Confirmation dialog built through the nested Builder. Callers set the title, content, button
 * texts and listeners, plus an optional layout, color and icon, then call create(). create()
 * inflates the layout, fills its title, content and two buttons from the stored values, and
 * returns a dialog themed with R.style.DialogStyle. Values are read when create() runs, so setters
 * called afterwards do not change a dialog already built.
 */
package com.talletia.iwork.student.msg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.iwork.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Holds configuration until create(); string resource ids are resolved through mContext at the
     * moment a setter is called.
     */
    public static class Builder {

        private Context mContext;
        private String title;
        private String content;
        private View contentView;
        private String positiveButtonText;
        private int layoutId;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * White and 0 both mean keep the layout's own title color, so white itself cannot be
         * forced.
         */
        private int titleColor = Color.WHITE;
        /**
         * Drawable resource id shown to the left of the title; 0 means no icon.
         */
        private int titleIconL;

        public Builder(Context context) {
            this.mContext = context;
        }

        public ConfirmDialog create(){
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final  ConfirmDialog dialog = new ConfirmDialog(mContext, R.style.DialogStyle);
            // A zero layout id falls back to the default and is written back into the builder. A
            // custom layout must contain txt_title, txt_content, btn_ok and btn_cancel, since each
            // view found here is used without a null check.
            if(layoutId == 0){
                layoutId = R.layout.dialog_confirm;
            }

            View confirmView = layoutInflater.inflate(layoutId, null);
            dialog.addContentView(confirmView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView txtTitle = (TextView) confirmView.findViewById(R.id.txt_title);
            TextView txtContent = (TextView) confirmView.findViewById(R.id.txt_content);
            Button btnOk = (Button) confirmView.findViewById(R.id.btn_ok);
            Button btnCancel = (Button) confirmView.findViewById(R.id.btn_cancel);
            if(titleColor !=0 && titleColor !=Color.WHITE){
                txtTitle.setTextColor(titleColor);
            }
            // Without a title, the icon is skipped and the content text is centered instead.
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setText(title);
                if (titleIconL != 0) {
                    Drawable drawable = mContext.getResources().getDrawable(titleIconL);
                    // setCompoundDrawables draws nothing unless bounds are set, so the icon is
                    // sized to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txtTitle.setCompoundDrawables(drawable,null,null,null);
                }

            } else {
                txtContent.setGravity(Gravity.CENTER);
            }
            // Content is set in every case; a null content leaves the text view empty.
            txtContent.setText(content);

            // A null button text hides that button; text with a null listener shows the button
            // without a click handler.
            if (positiveButtonText != null) {
                btnOk.setSelected(true);
                btnOk.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The listener receives the dialog itself. Nothing here dismisses it,
                            // so the listener must call dismiss() if the dialog should close.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }else {
                btnOk.setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                btnCancel.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }else {
                btnCancel.setVisibility(View.GONE);
            }

            dialog.setContentView(confirmView);
            return dialog;
        }

        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Returns void, unlike most setters, so it cannot be chained; a zero value selects the
         * default layout.
         */
        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;

        }

        /**
         * Resolves the resource immediately, so mContext must already be set.
         */
        public Builder setTitle(int title) {
            this.title = mContext.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = mContext.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = mContext.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Replaces the context for later resource lookups and create(); strings already resolved
         * keep their values.
         */
        public void setContext(Context mContext) {
            this.mContext = mContext;
        }

        public View getContentView() {
            return contentView;
        }

        /**
         * Returns void, so it cannot be chained; 0 or Color.WHITE leaves the layout's color
         * unchanged.
         */
        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(int content) {
            this.content = mContext.getString(content);
            return this;
        }
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public int getTitleIconL() {
            return titleIconL;
        }

        public Builder setTitleIconL(int titleIconL) {
            this.titleIconL = titleIconL;
            return this;
        }
    }

}
