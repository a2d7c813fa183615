/*
 * Builds a dialog whose content view is inflated from one of two layouts chosen by viewType, then
 * finds its title, message, buttons, input box, counter label and custom panels by id. A lookup
 * that finds nothing leaves its field null, and most setters check for null before touching a
 * view. When the layout has both the input box and the counter label, a text watcher caps the
 * input at editMaxLength and keeps the label showing how many characters remain. The click setters
 * return the dialog so calls can be chained, while the text, title and layout setters can be
 * called any time after construction.
 */
package com.talletia.iwork.framework.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.iwork.framework.R;

public class StyleDialog extends Dialog implements DialogInterface
{
    
    /**
     * viewType values for the constructors; getLayout maps 1 to the plain layout and 2 to the
     * layout with an input box.
     */
    public static final int THEME_DIALOG = 1, THEME_EDIT_DIALOG = 2;
    
    // 最大字符 默认字符
    private int editMaxLength = Integer.MAX_VALUE, defaultMaxLength = 20;
    
    private TextView mTitleView;
    
    private TextView mMessageView;
    
    /**
     * Counter label kept in step with the input length by the text watcher.
     */
    private TextView character_limit;
    
    private Button mButtonPositive, mButtonNegative;
    
    private EditText mEditTextView;
    
    private LinearLayout mCustomTitlePanel;
    
    private FrameLayout mCustomViewPanel;
    
    /**
     * mView holds whichever layout setCustomLayoutId or setCustomTitleView(int) inflated last.
     */
    private View mCustomTitleView, mView;
    
    private RelativeLayout titleTemplate;
    
    private Context mContext;
    
    private View mDialogView;
    
    /**
     * Uses R.style.DialogTheme as the window theme.
     */
    public StyleDialog(Context context, int viewType)
    {
        this(context, R.style.DialogTheme, viewType);
    }
    
    public StyleDialog(Context context, int theme, int viewType)
    {
        super(context, theme);
        init(context, viewType);
    }
    
    /**
     * Uses the platform's default dialog theme with the given cancel behaviour.
     */
    protected StyleDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener, int viewType)
    {
        super(context, cancelable, cancelListener);
        init(context, viewType);
    }
    
    /**
     * viewType must be THEME_DIALOG or THEME_EDIT_DIALOG; any other value makes getLayout return
     * null and the first findViewById call then throws.
     */
    private void init(Context context, int viewType)
    {
        // Must come first, because getLayout inflates with mContext.
        mContext = context;
        mDialogView = this.getLayout(viewType);
        mTitleView = (TextView)mDialogView.findViewById(R.id.alertTitle);
        mMessageView = (TextView)mDialogView.findViewById(R.id.message);
        mButtonPositive = (Button)mDialogView.findViewById(R.id.btn_ok);
        mButtonNegative = (Button)mDialogView.findViewById(R.id.btn_cancel);
        mEditTextView = (EditText)mDialogView.findViewById(R.id.edit_input);
        character_limit = (TextView)mDialogView.findViewById(R.id.character_limit);
        mCustomViewPanel = (FrameLayout)mDialogView.findViewById(R.id.ly_custom);
        mCustomTitlePanel = (LinearLayout)mDialogView.findViewById(R.id.ll_titlle);
        titleTemplate = (RelativeLayout)mDialogView.findViewById(R.id.template_titlle);
        // Called only here, so one watcher is attached per dialog; it reads editMaxLength on every
        // change, which lets setEditMaxLength take effect later.
        setEditCharacterLimit();
        this.setContentView(mDialogView);
    }
    
    /**
     * 设置编辑框的最大输入长度
     */
    private synchronized void setEditCharacterLimit()
    {
        if (null != mEditTextView && null != character_limit)
        {
            // The label starts at defaultMaxLength (20) whatever cap is set afterwards; it is
            // refreshed on the first text change.
            String info = String.format(mContext.getResources().getString(
                    R.string.edit_length_info), defaultMaxLength);
            character_limit.setText(info);
            // 如果最大值为Integer的最大值 则设定为默认值
            if (Integer.MAX_VALUE == editMaxLength)
            {
                // An unset cap, still Integer.MAX_VALUE, falls back to 20, so input is capped from
                // construction on.
                editMaxLength = defaultMaxLength;
            }
            // 对编辑框设定输入监听
            mEditTextView.addTextChangedListener(new TextWatcher()
            {
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    Editable editable = mEditTextView.getText();
                    // 当前长度
                    int len = editable.length();
                    
                    // Example with a cap of 20: pasting to 23 characters keeps the first 20;
                    // typing 5 characters shows 15 remaining.
                    if (len > editMaxLength)
                    {
                        // The cursor end is saved before setText moves it, then clamped to the new
                        // length, e.g. 23 becomes 20.
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        String newStr = str.substring(0, editMaxLength);
                        // setText fires this watcher again with the shortened text, which takes
                        // the else branch; the label is then overwritten with 0 below.
                        mEditTextView.setText(newStr);
                        editable = mEditTextView.getText();
                        int newLen = editable.length();
                        if (selEndIndex > newLen)
                        {
                            selEndIndex = editable.length();
                        }
                        // 设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                        // At the cap no characters remain, so the label shows 0.
                        String info = String
                                .format(mContext.getResources().getString(
                                        R.string.edit_length_info), 0);
                        character_limit.setText(info);
                        
                    }
                    else
                    {
                        // Each edit within the cap makes the label visible and shows the cap minus
                        // the current length.
                        character_limit.setVisibility(View.VISIBLE);
                        String info = String.format(mContext.getResources().getString(
                                R.string.edit_length_info), editMaxLength - len);
                        character_limit.setText(info);
                    }
                    
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after)
                {
                }
                
                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
        }
    }
    
    /**
     * 设置确定按钮的内容和监听事件
     * 
     * @param mPositiveResId 按钮的内容,click 监听事件
     */
    public StyleDialog setPositiveClick(int mPositiveResId, android.view.View.OnClickListener click)
    {
        // 通过资源ID获取按钮文本
        if (mButtonPositive != null)
        {
            // setText(int) treats the value as a string resource id.
            mButtonPositive.setText(mPositiveResId);
            mButtonPositive.setOnClickListener(click);
        }
        return this;
    }
    
    public StyleDialog setPositiveClick(CharSequence mButtonPositiveText,
            android.view.View.OnClickListener click)
    {
        if (mButtonPositive != null)
        {
            mButtonPositive.setText(mButtonPositiveText);
            mButtonPositive.setOnClickListener(click);
        }
        return this;
        
    }
    
    /**
     * Keeps the layout's button text and only swaps the listener.
     */
    public StyleDialog setPositiveClick(android.view.View.OnClickListener click)
    {
        if (mButtonPositive != null)
        {
            mButtonPositive.setOnClickListener(click);
        }
        return this;
        
    }
    
    /**
     * 设置取消按钮的内容和监听器
     * 
     * @param mNegativeResId 按钮的内容,click 按钮监听器
     */
    public StyleDialog setNegativeClick(int mNegativeResId, android.view.View.OnClickListener click)
    {
        if (mButtonNegative != null)
        {
            // Each negative overload also forces the button visible, which the positive overloads
            // do not do.
            mButtonNegative.setVisibility(View.VISIBLE);
            mButtonNegative.setText(mNegativeResId);
            mButtonNegative.setOnClickListener(click);
        }
        return this;
    }
    
    public StyleDialog setNegativeClick(CharSequence mButtonNegativeText,
            android.view.View.OnClickListener click)
    {
        if (mButtonNegative != null)
        {
            mButtonNegative.setVisibility(View.VISIBLE);
            mButtonNegative.setText(mButtonNegativeText);
            mButtonNegative.setOnClickListener(click);
        }
        return this;
        
    }
    
    public StyleDialog setNegativeClick(android.view.View.OnClickListener click)
    {
        if (mButtonNegative != null)
        {
            mButtonNegative.setVisibility(View.VISIBLE);
            mButtonNegative.setOnClickListener(click);
        }
        return this;
        
    }
    
    /**
     * 设置主题图标
     * 
     * @param mIconId 由外部传入,一般用R.drawable.icon格式在XML配置
     */
    public void setIconId(int mIconId)
    {
        // 如果图标大于0,则设置结果
        if (mIconId > 0)
        {
            // 通过资源获取图标
            Drawable drawable = mContext.getResources().getDrawable(mIconId);
            // 设置范围
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置图标显示的位置
            mTitleView.setCompoundDrawables(drawable, null, null, null);
        }
        else if (mIconId == 0)
        {
            // 如果传的是0,则清空现有的图标资源
            mTitleView.setCompoundDrawables(null, null, null, null);
        }
    }
    
    /**
     * 设置标题,注意这个标题是包括图标的
     * 
     * @param mTitleId 由外部传入
     */
    @Override
    public void setTitle(int mTitleId)
    {
        // 如果标题资源id大于0,则设置新标题
        if (mTitleView != null && mTitleId > 0)
        {
            // Ids of 0 or below are ignored and the current title stays.
            mTitleView.setText(mTitleId);
        }
    }
    
    @Override
    public void setTitle(CharSequence mTitle)
    {
        // A null title is ignored and the current title stays.
        if (mTitleView != null && mTitle != null)
        {
            mTitleView.setText(mTitle);
        }
    }
    
    /**
     * 设置主题文本内容
     * 
     * @param mMessage 由外部传入
     */
    public void setMessage(CharSequence mMessage)
    {
        // 设置主题内容
        if (mMessageView != null && mMessage != null)
        {
            mMessageView.setText(mMessage);
        }
        
    }
    
    /**
     * 直接设置主题文本内容的资源ID
     * 
     * @param mMessageId 由外部传入
     */
    public void setMessageId(int mMessageId)
    {
        
        // Ids of 0 or below leave the current message unchanged.
        if (mMessageView != null && mMessageId > 0)
        {
            mMessageView.setText(mMessageId);
        }
    }
    
    /**
     * 直接设置View,如果你不想要这个系统提供的布局,则直接在其中添加你布局的View
     */
    public void setView(final View mView)
    {
        if (null != mView)
        {
            // Each call adds another child to the FrameLayout, so repeated calls stack views
            // instead of replacing them.
            mCustomViewPanel.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
    
    /**
     * 直接设置主题内容的布局资源ID
     * 
     * @param layoutId 由外部传入,示例:R.layout.dialog
     */
    public void setCustomLayoutId(int layoutId)
    {
        if (layoutId > 0)
        {
            // Inflated with no parent; the layout params come from the addView call below.
            mView = View.inflate(mContext, layoutId, null);
            mCustomViewPanel.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
    
    /**
     * 设置确定按钮的内容
     * 
     * @param mButtonPositiveText,由外部传入
     */
    public void setButtonPositiveText(CharSequence mButtonPositiveText)
    {
        if (mButtonPositive != null && mButtonPositiveText != null)
        {
            mButtonPositive.setText(mButtonPositiveText);
        }
    }
    
    /**
     * 设置确定按钮的内容,并使用string.xml id
     * 
     * @param mPositiveTextResId,对应R.string.xxx
     */
    public void setPositiveTextResId(int mPositiveTextResId)
    {
        // Ids of 0 or below are ignored, as in the other resource-id setters.
        if (mButtonPositive != null && mPositiveTextResId > 0)
        {
            mButtonPositive.setText(mPositiveTextResId);
        }
    }
    
    /**
     * 设置取消按钮内容
     * 
     * @param mButtonNegativeText,由外部传入
     */
    public void setButtonNegativeText(CharSequence mButtonNegativeText)
    {
        if (mButtonNegative != null && mButtonNegativeText != null)
        {
            mButtonNegative.setText(mButtonNegativeText);
        }
    }
    
    /**
     * 设置取消按钮内容,并使用string.xml id
     * 
     * @param mNegativeTextResId,对应R.string.xxx
     */
    public void setNegativeTextResId(int mNegativeTextResId)
    {
        if (mButtonNegative != null && mNegativeTextResId > 0)
        {
            mButtonNegative.setText(mNegativeTextResId);
        }
    }
    
    public void setEditTextHint(CharSequence mEditTextHint)
    {
        if (mEditTextView != null && mEditTextHint != null)
        {
            // The value becomes the box's actual content, not an Android hint, so it counts toward
            // the length cap and is returned by getInputContent; the box is also switched to wrap
            // over several lines.
            mEditTextView.setSingleLine(false);
            mEditTextView.setHorizontallyScrolling(false);
            mEditTextView.setText(mEditTextHint);
        }
    }
    
    /**
     * Same as setEditTextHint but from a string resource id; ids of 0 or below are ignored.
     */
    public void setEditTextHintResId(int mEditTextHintResId)
    {
        if (mEditTextView != null && mEditTextHintResId > 0)
        {
            mEditTextView.setSingleLine(false);
            mEditTextView.setHorizontallyScrolling(false);
            mEditTextView.setText(mEditTextHintResId);
        }
    }
    
    public void setCustomTitleView(final View mCustomTitleView)
    {
        if (null != mCustomTitleView)
        {
            // The custom view goes into the title panel and the built-in title template is hidden;
            // passing null shows the template again without removing views added earlier.
            mCustomTitlePanel.addView(mCustomTitleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            titleTemplate.setVisibility(View.GONE);
        }
        else
        {
            titleTemplate.setVisibility(View.VISIBLE);
        }
    }
    
    public void setCustomTitleView(int layoutId)
    {
        if (layoutId > 0)
        {
            // Overwrites mView, so it no longer refers to a layout added by setCustomLayoutId.
            mView = View.inflate(mContext, layoutId, null);
            mCustomTitlePanel.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            titleTemplate.setVisibility(View.GONE);
        }
        else
        {
            titleTemplate.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * TextView.setTextSize(float) takes scaled pixels (sp), applied to both buttons.
     */
    public void setBtnSize(float size)
    {
        if (mButtonPositive != null)
        {
            mButtonPositive.setTextSize(size);
        }
        
        if (mButtonNegative != null)
        {
            mButtonNegative.setTextSize(size);
        }
        
    }
    
    public String getInputContent()
    {
        // Returns null when the layout has no input box.
        return mEditTextView == null ? null : mEditTextView.getText().toString();
    }
    
    /**
     * After construction this is 20 unless changed, or Integer.MAX_VALUE when the layout lacks the
     * input box or the counter label.
     */
    public int getEditMaxLength()
    {
        return editMaxLength;
    }
    
    public void setEditMaxLength(int editMaxLength)
    {
        // Applies from the next text change on; text already longer is not cut and the label is
        // not refreshed until then.
        this.editMaxLength = editMaxLength;
    }
    
    /**
     * Returns null for any type other than the two THEME constants.
     */
    private synchronized View getLayout(int type)
    {
        View mTempDialogView = null;
        switch (type)
        {
            case THEME_DIALOG:
                mTempDialogView = View.inflate(mContext, R.layout.dialog_layout, null);
                break;
            case THEME_EDIT_DIALOG:
                mTempDialogView = View.inflate(mContext, R.layout.edit_dialog_layout, null);
                break;
            default:
                break;
        }
        return mTempDialogView;
    }
}
