/*
 * A toolbar view for marking homework that inflates its button row, restores the pen or eraser
 * choice, pen tool type, pen size, eraser size, pen colour and star score from Remember keys, and
 * turns button clicks into PopupWindow menus or MarkWorkToolBarListener callbacks. onClick is the
 * single entry point: the pen, eraser and star buttons each build a fresh popup per click, placed
 * to the left of the toolbar by the same width formula, while the record and praise buttons only
 * restyle themselves and notify the listener. Every pen or eraser setting change writes its value
 * to Remember and sets PEN_CONFIG_CHANGE to true. The star menu shares the score field with
 * setRating, and initStarsMarkMenu must run before setRating can restyle the rating bar, because
 * it loads the bitmaps and the RatingBar that setRating uses.
 */
package com.talletia.homework.ui.view.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.UIZoomCircle;
import com.talletia.homework.utils.ScreenUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.pen.view.ToolButton;

public class MarkWorkToolBar extends LinearLayout implements View.OnClickListener
{
    /**
     * Host callback for menu openings and user ratings; it may be null, and every call site checks
     * for that before calling it.
     */
    MarkWorkToolBarListener mMarkWorkToolBarListener;

    RadioButton rbtn_pen;

    RadioButton rbtn_eraser;

    CheckBox cb_mark;

    Button btn_record;

    Button btn_praise;
    
    Button btn_praise_complete;

    FrameLayout mFl_voice_record;

    FrameLayout mFl_praise;

    ImageView img_volume;

    RecyclerView voice_list;

    LinearLayout voice_list_layout;

    /**
     * Callback handed to every colour swatch in the pen menu. Only setPenColor has a body; the
     * other callbacks ignore their calls.
     */
    final ToolButton.ToolCallback toolCB = new ToolButton.ToolCallback()
    {
        @Override
        public void setPenMode(ToolButton me, float size, float width)
        {
        }

        @Override
        public void setPenColor(ToolButton me, int penColor)
        {
            Log.e("TAG", "toolCB setPenColor: penColor= " + penColor);
            // Stores the chosen colour and raises the change flag so the new colour is picked up;
            // initPenMenuColor reads this same key to preselect a swatch.
            Remember.putInt("HAND_PEN_COLOR", penColor);
            Remember.putBoolean("PEN_CONFIG_CHANGE", true);
            
            // Shifts the active swatch into mLastColor before taking the clicked one, so the
            // previous swatch can be turned off when a different colour is chosen.
            mLastColor = mActiveColor;
            mActiveColor = me;
            
            // Clicking the swatch that is already active leaves it active instead of deactivating
            // it.
            if (mLastColor != mActiveColor)
            {
                mLastColor.deactivate();
            }
            // restore is an empty override here, so this branch has no visible effect.
            if (mActiveTool instanceof ToolButton.ZoomToolButton)
            {
                restore(mActiveTool);
            }
        }

        @Override
        public void setPenType(ToolButton me, int penTypeIdx)
        {
        }

        @Override
        public void setBackgroundColor(ToolButton me, int backgroundColorIdx)
        {
        }

        @Override
        public void setZoomMode(ToolButton me)
        {
        }

        @Override
        public void resetZoom(ToolButton me)
        {

        }

        @Override
        public void restore(ToolButton me)
        {
        }
    };

    public MarkWorkToolBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Every constructor ends in initView, so the child layout exists whichever constructor the
        // inflater or caller uses.
        initView(context);
    }

    public MarkWorkToolBar(Context context)
    {
        super(context);
        initView(context);
    }

    public MarkWorkToolBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The two text colour lists for rbtn_pen: penColor for stylus mode and handColor for finger
     * mode.
     */
    private ColorStateList penColor, handColor;

    /**
     * The two top icons for rbtn_pen, swapped together with penColor and handColor when the tool
     * type changes.
     */
    private Drawable penDrawable, handDrawable;

    /**
     * Default and highlighted icons for the record button, applied by showRecordBtnColorDef and
     * showRecordBtnColorPre.
     */
    private Drawable recordDrawableDef, recordDrawablePre;

    private ColorStateList recordTxtColorDef, recordTxtColorPre;

    /**
     * NewApi is suppressed for setCompoundDrawablesRelativeWithIntrinsicBounds, which needs API
     * 17.
     */
    @SuppressLint("NewApi")
    private void initView(Context context)
    {
        // Inflated with a null root, so the layout root's own layout_ attributes are dropped;
        // addView at the end attaches it with default LinearLayout parameters.
        View view = View.inflate(context, R.layout.mark_work_toolbar_layout, null);

        penDrawable = context.getResources().getDrawable(R.drawable.btn_writing_pen_selector);
        handDrawable = context.getResources().getDrawable(R.drawable.btn_writing_hand_selector);
        penColor = context.getResources().getColorStateList(R.color.txt_pen_blue_gray_selector);
        handColor = context.getResources().getColorStateList(R.color.txt_pen_violet_gray_selector);

        recordDrawableDef = context.getResources().getDrawable(R.drawable.btn_recording_def);
        recordDrawablePre = context.getResources().getDrawable(R.drawable.btn_recording_pre);
        recordTxtColorDef = context.getResources().getColorStateList(R.color.colorA8A8A8);
        recordTxtColorPre = context.getResources().getColorStateList(R.color.iwork_color);

        mFl_voice_record = (FrameLayout) view.findViewById(R.id.fl_voice_record);
        mFl_praise = (FrameLayout) view.findViewById(R.id.fl_praise);
        rbtn_pen = (RadioButton) view.findViewById(R.id.rbtn_pen);
        rbtn_eraser = (RadioButton) view.findViewById(R.id.rbtn_eraser);
        cb_mark = (CheckBox) view.findViewById(R.id.cb_mark);
        btn_record = (Button) view.findViewById(R.id.btn_record);
        btn_praise = (Button) view.findViewById(R.id.btn_praise);
        btn_praise_complete = (Button) view.findViewById(R.id.btn_praise_complete);
        voice_list = (RecyclerView) view.findViewById(R.id.voice_list);
        voice_list_layout = (LinearLayout) view.findViewById(R.id.voice_list_layout);

        // The pen or eraser selection is read only here, at construction, from
        // HAND_IS_ERASER_STATE; nothing in this view writes that key.
        if (Remember.getBoolean("HAND_IS_ERASER_STATE", false))
        {
            rbtn_eraser.setChecked(true);
        }
        else
        {
            rbtn_pen.setChecked(true);
        }

        // All six buttons share this view's onClick, which dispatches on the view id.
        rbtn_pen.setOnClickListener(this);
        rbtn_eraser.setOnClickListener(this);
        cb_mark.setOnClickListener(this);
        btn_record.setOnClickListener(this);
        btn_praise.setOnClickListener(this);
        btn_praise_complete.setOnClickListener(this);

        // The default is stylus, so a fresh install shows the pen icon. A stored value that is
        // neither finger nor stylus leaves rbtn_pen as the layout defines it.
        int toolType = Remember.getInt("HAND_PEN_TOOLTYPE", MotionEvent.TOOL_TYPE_STYLUS);
        if (toolType == MotionEvent.TOOL_TYPE_FINGER) { // 手指
            rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, handDrawable, null, null);
            rbtn_pen.setText(getResources().getString(R.string.hand_pen));
            rbtn_pen.setTextColor(handColor);
        }
        else if (toolType == MotionEvent.TOOL_TYPE_STYLUS)
        { // 画笔
            rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, penDrawable, null, null);
            rbtn_pen.setText(getResources().getString(R.string.txt_pen));
            rbtn_pen.setTextColor(penColor);
        }

        addView(view);
    }

    @Override
    public void onClick(View v)
    {
        // In every branch except the star button, the mark box is unchecked; only the record
        // branch gives the record button its highlighted style.
        int id = v.getId();
        if (R.id.rbtn_pen == id)
        { // 画笔
            showPenMenu(rbtn_pen);
            cb_mark.setChecked(false);
            showRecordBtnColorDef();
        }
        else if (R.id.rbtn_eraser == id)
        { // 橡皮擦
            showEraserPenMenu(rbtn_eraser);
            cb_mark.setChecked(false);
            showRecordBtnColorDef();
        }
        else if (R.id.cb_mark == id)
        { // 打星
            // showMarkScoreMenu sets cb_mark to say whether the popup appeared, but the next line
            // checks it again, so after this click the box is always checked.
            showMarkScoreMenu(cb_mark); // 步骤一：显示评分

            cb_mark.setChecked(true);
            showRecordBtnColorDef();
        }
        else if (R.id.btn_record == id)
        { // 录音
            showVoiceRecordMenu();
            cb_mark.setChecked(false);
            showRecordBtnColorPre();
        }
        else if (R.id.btn_praise == id)
        { // 表扬
            showPraiseMenu();
            cb_mark.setChecked(false);
            showRecordBtnColorDef();
        }
        else if (R.id.btn_praise_complete == id)
        { // 表扬 发送成功后
            cb_mark.setChecked(false);
            showRecordBtnColorDef();
        }
    }

    /** 显示表扬菜单 **/
    private void showPraiseMenu()
    {
        // The praise UI is left to the host; this only forwards the request.
        if (mMarkWorkToolBarListener != null)
        {
            mMarkWorkToolBarListener.showPraiseView();
        }
    }

    /** 隐藏表扬 **/
    public void hidePraise()
    {
        // The null checks let the host call these before initView has found the views, although
        // every constructor runs initView.
        if (mFl_praise != null)
        {
            mFl_praise.setVisibility(View.GONE);
        }
    }

    /** 显示表扬 **/
    public void showPraise()
    {
        if (mFl_praise != null)
        {
            mFl_praise.setVisibility(View.VISIBLE);
        }
    }

    /** 显示录音设置 **/
    private void showVoiceRecordMenu()
    {
        // The recording UI belongs to the host; this only forwards the request.
        if (mMarkWorkToolBarListener != null)
        {
            mMarkWorkToolBarListener.showVoiceRecordView();
        }
    }

    /**
     * 开关 标记 菜单
     */
    public void showMarkScoreMenu()
    {
        if (cb_mark != null)
        {
            cb_mark.performClick();
        }
    }

    // 步骤一：显示评分
    private void showMarkScoreMenu(View anchorView)
    {
        // A new content view and popup are built on each call, so initStarsMarkMenu rebinds
        // mRatingBar, tv_wordRate and startsMarkMenuLayout to the newest popup.
        View contentView =
            LayoutInflater.from(this.getContext()).inflate(
                R.layout.layout_stars_market_menu,
                null);
        initStarsMarkMenu(contentView);
        // Reapplies the stored score to the new rating bar. Until a score is set, score is 0, so
        // the first opening shows the zero-star icon and the progress background.
        setRating(score);
        if (contentView != null)
        {
            RatingBar bar = (RatingBar) contentView.findViewById(R.id.ratingbar);
            TextView view = (TextView) contentView.findViewById(R.id.tv_word_rate);
            // Zero specs mean MeasureSpec.UNSPECIFIED, so the popup is sized to its content's
            // natural width and height.
            contentView.measure(0, 0);
            int windowWidth = contentView.getMeasuredWidth();
            int windowHeight = contentView.getMeasuredHeight();
            PopupWindow popupWindow = new PopupWindow(contentView, windowWidth, windowHeight);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());

            popupWindow.setOutsideTouchable(true);
            // The toolbar is measured the same way, to get its natural width even before layout.
            measure(0, 0);
            int toolBarWidth = getMeasuredWidth();
            int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
            int anchorHeight = anchorView.getHeight();
            int[] anchorLoc = new int[2];
            // 获取锚点View在屏幕上的左上角坐标位置
            anchorView.getLocationOnScreen(anchorLoc);

            int[] windowPos = new int[2];
            // 计算contentView在X轴的位置
            windowPos[0] = screenWidth - windowWidth - toolBarWidth;

            // A height of 0 means the anchor has not been laid out yet, so a fixed 110 dp top
            // offset is used.
            if (anchorHeight == 0)
            {
                windowPos[1] = dipToPx(110);
            }
            else
            {
                // Drops the popup 3% of the anchor's height below its top. Example: an anchor at y
                // = 200 with height 100 gives 203.
                windowPos[1] = (int) (anchorLoc[1] + anchorHeight * 0.03);
            }

            // A freshly made popup is never showing, so in practice the window focus decides;
            // showAtLocation needs the toolbar's window to be attached.
            if (!popupWindow.isShowing() && hasWindowFocus())
            {
                popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
                cb_mark.setChecked(true);
            }
            else
            {
                cb_mark.setChecked(false);
            }
        }
    }

    private void showEraserPenMenu(View anchorView)
    {
        View contentView =
            LayoutInflater.from(this.getContext()).inflate(
                R.layout.layout_eraser_select,
                null);
        // initEraser must run on the new content before measuring, so the seek bar already shows
        // the saved size.
        initEraser(contentView);
        contentView.measure(0, 0);
        int windowWidth = contentView.getMeasuredWidth();
        int windowHeight = contentView.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(contentView, windowWidth, windowHeight);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that outside touches and back presses can dismiss the
        // popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        popupWindow.setOutsideTouchable(true);

        measure(0, 0);
        int toolBarWidth = getMeasuredWidth();
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        int anchorHeight = anchorView.getHeight();
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);

        int[] windowPos = new int[2];
        // 计算contentView在X轴的位置
        windowPos[0] = screenWidth - windowWidth - toolBarWidth;

        // The same unlaid-out fallback as the star menu uses.
        if (anchorHeight == 0)
        {
            windowPos[1] = dipToPx(110);
        }
        else
        {
            // Lifts the popup by 10% of the anchor's height. Example: an anchor at y = 300 with
            // height 100 gives 290.
            windowPos[1] = (int) (anchorLoc[1] - anchorHeight * 0.1);
        }

        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
        // The listener hears about the opening only after the popup is shown.
        if (mMarkWorkToolBarListener != null)
        {
            mMarkWorkToolBarListener.onEraserMenuOpen();
        }
    }

    /**
     * The seek bar and preview circle of the most recently opened eraser popup; each opening
     * replaces them.
     */
    private SeekBar eraserSeekBar;

    private UIZoomCircle eraserZoomCircle;

    private GradientDrawable eraserSeekbarDrawable;

    /**
     * Binds the eraser popup's controls, sets the seek bar from the saved size and then keeps that
     * key in step with every change.
     */
    public void initEraser(View view)
    {
        eraserSeekBar = (SeekBar) view.findViewById(R.id.eraser_seekbar);
        eraserZoomCircle = (UIZoomCircle) view.findViewById(R.id.eraser_zoom_circle);
        // The background and outer ring get colour 0 (fully transparent), so only the inner circle
        // is visible as the size preview.
        eraserZoomCircle.setBgColor(0);
        eraserZoomCircle.setOutCircleColor(0);
        eraserZoomCircle.setInCircleColor(Color.parseColor("#5a5a5a"));
        // -1 marks a size that was never saved. A saved float is truncated to an int progress, for
        // example 12.7 becomes 12.
        float saveEraserPenSize = Remember.getFloat("HAND_ERASER_PEN_SIZE", -1);
        if (saveEraserPenSize != -1)
        {
            eraserSeekBar.setProgress((int) saveEraserPenSize);
        }
        else
        {
            eraserSeekBar.setProgress((int) PaintView.DEFAULT_ERASER_PEN_SIZE_PX);
        }
        // The listener is attached after the initial progress is set, so restoring the saved size
        // neither writes it back nor resizes the preview circle.
        eraserSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (eraserZoomCircle != null)
                {
                    // The circle gets both the progress and the maximum, so it can scale its inner
                    // radius to the fraction of the bar.
                    eraserZoomCircle.setInRadius(progress, seekBar.getMax());
                }

                // fromUser is ignored: any progress change, including one made in code, is saved
                // and flagged.
                Remember.putFloat("HAND_ERASER_PEN_SIZE", progress);
                Remember.putBoolean("PEN_CONFIG_CHANGE", true);
            }
        });
    }

    /**
     * Builds the pen popup with three groups that are preselected from Remember: pen size, finger
     * or stylus tool type, and colour swatches.
     */
    private void showPenMenu(View anchorView)
    {
        View contentView =
            LayoutInflater.from(this.getContext()).inflate(
                R.layout.paint_pen_menulayout,
                null);
        RadioButton penSizeSmallRb = (RadioButton) contentView.findViewById(R.id.imgsmall);
        RadioButton penSizeMidleRb = (RadioButton) contentView.findViewById(R.id.imgmiddle);
        RadioButton penSizeBigRb = (RadioButton) contentView.findViewById(R.id.imgbig);
        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.pen_menu_rg);
        // These fields are replaced each time the menu opens, so they always point at the latest
        // popup's buttons.
        toolFinger = (RadioButton) contentView.findViewById(R.id.imgfinger);
        toolStyLus = (RadioButton) contentView.findViewById(R.id.imgsgstylus);
        RadioGroup toolradioGroup = (RadioGroup) contentView.findViewById(R.id.tool_pen_menu_rg);

        // Sizes are compared by exact float equality with the PaintView constants. A stored value
        // that matches none of them leaves all three buttons unchecked.
        float savePenSize = Remember.getFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_SMALL);
        if (savePenSize == PaintView.PEN_SIZE_SMALL)
        {
            penSizeSmallRb.setChecked(true);
        }
        else
        {
            if (savePenSize == PaintView.PEN_SIZE_MIDLE)
            {
                penSizeMidleRb.setChecked(true);
            }
            else
            {
                if (savePenSize == PaintView.PEN_SIZE_BIG)
                {
                    penSizeBigRb.setChecked(true);
                }
            }
        }

        // Attached after the preselection, so restoring the saved size does not trigger a write.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                if (checkedId == R.id.imgsmall)
                {
                    Remember.putFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_SMALL);
                }
                else if (checkedId == R.id.imgmiddle)
                {
                    Remember.putFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_MIDLE);
                }
                else if (checkedId == R.id.imgbig)
                {
                    Remember.putFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_BIG);
                }
                // The flag is raised even when checkedId matches none of the three sizes.
                Remember.putBoolean("PEN_CONFIG_CHANGE", true);
            }
        });

        int toolType = Remember.getInt("HAND_PEN_TOOLTYPE", MotionEvent.TOOL_TYPE_STYLUS);
        if (toolType == MotionEvent.TOOL_TYPE_FINGER)
        {
            toolFinger.setChecked(true);
        }
        else if (toolType == MotionEvent.TOOL_TYPE_STYLUS)
        {
            toolStyLus.setChecked(true);
        }

        // Changing the tool type updates rbtn_pen at once, with the same icon, text and colour
        // sets that initView applies at construction.
        toolradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            @SuppressLint("NewApi")
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                if (checkedId == R.id.imgfinger)
                {
                    Remember.putInt("HAND_PEN_TOOLTYPE", MotionEvent.TOOL_TYPE_FINGER);
                    rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, handDrawable, null, null);
                    rbtn_pen.setText(getResources().getString(R.string.hand_pen));
                    rbtn_pen.setTextColor(handColor);
                }
                else if (checkedId == R.id.imgsgstylus)
                {
                    Remember.putInt("HAND_PEN_TOOLTYPE", MotionEvent.TOOL_TYPE_STYLUS);
                    rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, penDrawable, null, null);
                    rbtn_pen.setText(getResources().getString(R.string.txt_pen));
                    rbtn_pen.setTextColor(penColor);
                }
            }
        });

        // Swatch wiring and colour preselection must happen before measuring, as with the eraser
        // popup.
        initPenMenuColor(contentView);
        contentView.measure(0, 0);
        int windowWidth = contentView.getMeasuredWidth();
        int windowHeight = contentView.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(contentView, windowWidth, windowHeight);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        measure(0, 0);
        int toolBarWidth = getMeasuredWidth();
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        int anchorHeight = anchorView.getHeight();
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);

        int[] windowPos = new int[2];
        // 计算contentView在X轴的位置
        windowPos[0] = screenWidth - windowWidth - toolBarWidth;
        // Integer division is used for the offset. Example: an anchor at y = 100 with height 90
        // gives 100 + 30 - 20 = 110.
        windowPos[1] = anchorLoc[1] + anchorHeight / 3 - 20;

        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
        if (mMarkWorkToolBarListener != null)
        {
            mMarkWorkToolBarListener.onPenMenuOpen();
        }
    }

    /**
     * Finger and stylus buttons of the current pen popup, reassigned in showPenMenu.
     */
    private RadioButton toolFinger, toolStyLus;

    /**
     * Two passes over the leaves of R.id.colors; the cast requires every leaf under that group to
     * be a ToolButton.SwatchButton.
     */
    private void initPenMenuColor(View penMenuview)
    {
        View mColorsView = penMenuview.findViewById(R.id.colors);
        descend((ViewGroup) mColorsView, new ViewFunc()
        {
            @Override
            public void apply(View v)
            {
                ToolButton.SwatchButton swatch = (ToolButton.SwatchButton) v;
                if (swatch != null)
                {
                    // The first pass routes every swatch's colour change to toolCB.
                    swatch.setCallback(toolCB);
                }
            }
        });
        descend((ViewGroup) mColorsView, new ViewFunc()
        {
            @Override
            public void apply(View v)
            {
                ToolButton.SwatchButton swatch = (ToolButton.SwatchButton) v;
                if (swatch != null)
                {
                    // The default is Color.RED when no colour has been saved. If several swatches
                    // share the stored colour, the last one in traversal order wins.
                    int penColor = Remember.getInt("HAND_PEN_COLOR", Color.RED);
                    if (penColor == swatch.color)
                    {
                        mActiveColor = swatch;
                    }
                }
            }
        });
        // mLastColor is set equal to mActiveColor before the click, so if the click reaches
        // setPenColor, the matched swatch is not deactivated as if it were a previous colour.
        mLastColor = mActiveColor;
        if (mActiveColor != null)
        {
            mActiveColor.click();
        }
    }

    /**
     * mActiveColor is the swatch in use and mLastColor the one before it; mActiveTool is checked
     * for a zoom tool in setPenColor.
     */
    private ToolButton mLastColor, mActiveColor, mLastTool, mActiveTool;

    /**
     * A per-leaf action used by descend.
     */
    private interface ViewFunc
    {
        void apply(View v);
    }

    /**
     * Depth-first walk: a ViewGroup child is recursed into and never passed to func, so func sees
     * only leaf views, in child order.
     */
    private static void descend(ViewGroup parent, ViewFunc func)
    {
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View v = parent.getChildAt(i);
            if (v instanceof ViewGroup)
            {
                descend((ViewGroup) v, func);
            }
            else
            {
                func.apply(v);
            }
        }
    }

    /**
     * 隐藏录音按钮
     * 
     * @param visible
     */
    public void setVoiceWidgetVisibility(boolean visible)
    {
        // Only false has an effect: it hides the record frame. true leaves the current visibility
        // unchanged.
        if (!visible)
        {
            mFl_voice_record.setVisibility(View.GONE); // 设置录音按钮不显示
        }
    }

    public RecyclerView getRecyclerView()
    {
        return voice_list;
    }

    /**
     * 设置录音列表
     * 
     * @param view
     */
    public void setVoiceRecyclerView(RecyclerView view)
    {
        // This replaces only the field reference; the given view is not added to this layout and
        // voice_list_layout is left as it is.
        voice_list = view;
    }

    /** 显示录音列表 */
    public void showVoiceView()
    {
        btn_record.setVisibility(View.GONE);
        voice_list_layout.setVisibility(View.VISIBLE);
        showRecordBtnColorPre();
    }

    /** 显示录音按钮 */
    public void showRecordView()
    {
        btn_record.setVisibility(View.VISIBLE);
        voice_list_layout.setVisibility(View.GONE);
        showRecordBtnColorPre();
    }

    /** 设置录音按钮为默认样式 **/
    public void showRecordBtnColorDef()
    {
        btn_record.setCompoundDrawablesRelativeWithIntrinsicBounds(null, recordDrawableDef, null, null);
        btn_record.setTextColor(recordTxtColorDef);
    }

    /** 设置录音按钮为选中样式 **/
    public void showRecordBtnColorPre()
    {
        btn_record.setCompoundDrawablesRelativeWithIntrinsicBounds(null, recordDrawablePre, null, null);
        btn_record.setTextColor(recordTxtColorPre);
    }

    /** 显示表扬按钮 **/
    public void showPraiseToClassView()
    {
        // btn_praise and btn_praise_complete are shown one at a time; these two methods flip
        // between them.
        btn_praise.setVisibility(View.VISIBLE);
        btn_praise_complete.setVisibility(View.GONE);
    }

    /** 显示表扬 发送成功后的布局设置 **/
    public void showPraiseCompleteView()
    {
        btn_praise.setVisibility(View.GONE);
        btn_praise_complete.setVisibility(View.VISIBLE);
    }

    public MarkWorkToolBarListener getMarkWorkToolBarListener()
    {
        return mMarkWorkToolBarListener;
    }

    public void setMarkWorkToolBarListener(MarkWorkToolBarListener mRatingMenuOpenListener)
    {
        this.mMarkWorkToolBarListener = mRatingMenuOpenListener;
    }

    /**
     * Converts dp to pixels, rounding half away from zero. Example: 110 dp at density 2.75 gives
     * 302.5 + 0.5 = 303.
     */
    private int dipToPx(float dip)
    {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    /** 重置评分按钮图标 */
    public void clearData()
    {
        // Only the mark box icon is reset; score and the rating bar keep their values until
        // setRating is called.
        cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
            getResources().getDrawable(R.drawable.btn_rightbar_evaluate_def),
            null,
            null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // When the bounds change after the star menu has been inflated, its content view is placed
        // again to match the new toolbar size.
        super.onLayout(changed, l, t, r, b);
        if (changed && startsMarkMenuLayout != null)
        {
            setStarsMarkMenuXY();
        }
    }

    // ======================打星菜单==========================
    private LinearLayout startsMarkMenuLayout;

    RatingBar mRatingBar;

    TextView tv_wordRate;

    /**
     * The last value passed to setRating, with -1 meaning no score. It is reapplied on every star
     * menu opening.
     */
    private int score;

    /**
     * Tiles for the rating bar's progress layer, the background shown with a score, and the
     * background shown without one; loaded in initStarsMarkMenu.
     */
    Bitmap ratingBitmap;

    Bitmap progressBgBitmap;

    Bitmap noProgressBgBitmap;

    /**
     * Callbacks to the host. The first four report menu openings, and onRatingChanged is only
     * called for changes made by the user.
     */
    public interface MarkWorkToolBarListener
    {
        /** 表扬菜单显示回调接口 */
        void showPraiseView();

        /** 录音菜单显示回调接口 */
        void showVoiceRecordView();

        /** 画笔菜单显示回调接口 */
        void onPenMenuOpen();

        /** 橡皮擦菜单显示回调接口 */
        void onEraserMenuOpen();

        /** 打星菜单选择时回调 接口 */
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Must run before setRating and setRatingBarProgressDrawable, which read mRatingBar and the
     * three bitmaps assigned here.
     */
    public void initStarsMarkMenu(View startsMarkMenuLayout)
    {
        this.startsMarkMenuLayout = (LinearLayout) startsMarkMenuLayout;
        ratingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.check_box_star_img_press);
        progressBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rate_star_bg_big);
        noProgressBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rate_star_no_progress_big);
        mRatingBar = (RatingBar) startsMarkMenuLayout.findViewById(R.id.ratingbar);
        tv_wordRate = (TextView) startsMarkMenuLayout.findViewById(R.id.tv_word_rate);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Math.rint rounds half to even, so a rating of 2.5 gives 2 and 3.5 gives 4.
                int score = (int) Math.rint(rating);
                tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), score));
                // setRating calls mRatingBar.setRating, which brings the listener back with
                // fromUser false; this check stops that from recursing or notifying the host
                // twice.
                if (fromUser)
                {
                    setRating(score); // 步骤二：显示评分
                    if (mMarkWorkToolBarListener != null)
                    {
                        mMarkWorkToolBarListener.onRatingChanged(ratingBar, rating, fromUser);
                    }
                }
            }
        });
    }

    /** 更新 评分菜单坐标 */
    private void setStarsMarkMenuXY()
    {
        // Unlike the popup methods, this uses the laid-out width rather than a fresh measurement.
        int toolBarWidth = getWidth();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        cb_mark.getLocationOnScreen(anchorLoc);

        int[] windowPos = new int[2];
        // 计算contentView在X轴的位置
        windowPos[0] = screenWidth - startsMarkMenuLayout.getMeasuredWidth() - toolBarWidth;

        startsMarkMenuLayout.setX(windowPos[0]);
        // Example: a mark box 90 high puts the menu 10 pixels from the top of its parent.
        startsMarkMenuLayout.setY(cb_mark.getHeight() / 9);
    }

    /** 设置评分 **/
    // 步骤二：显示评分
    public void setRating(int rating)
    {
        // The score is stored even when the bar does not exist yet, so the next star menu opening
        // shows it.
        score = rating;
        if (mRatingBar != null)
        {
            // -1 selects the background without progress; any other value, including 0, uses the
            // background with progress.
            if (rating == -1)
            {
                setRatingBarProgressDrawable(false);
            }
            else
            {
                setRatingBarProgressDrawable(true);
            }
            mRatingBar.setRating(rating);
        }
        if (cb_mark != null)
        {
            // Only -1 and 0 to 5 change the mark icon and the label; any other score updates the
            // bar and the stored score only.
            switch (rating)
            {
                case -1:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.btn_rightbar_evaluate_selector),
                        null,
                        null);
                    // These cases write to tv_wordRate without a null check, so they rely on the
                    // star menu having been opened at least once.
                    tv_wordRate.setText(getResources().getString(R.string.def_word_rate));
                    break;
                case 0:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.toolbar_star_zero),
                        null,
                        null);
                    tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), rating));
                    break;
                case 1:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.toolbar_star_01),
                        null,
                        null);
                    tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), rating));
                    break;
                case 2:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.toolbar_star_02),
                        null,
                        null);
                    tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), rating));
                    break;
                case 3:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.toolbar_star_03),
                        null,
                        null);
                    tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), rating));
                    break;
                case 4:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.toolbar_star_04),
                        null,
                        null);
                    tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), rating));
                    break;
                case 5:
                    cb_mark.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.toolbar_star_05),
                        null,
                        null);
                    tv_wordRate.setText(String.format(getResources().getString(R.string.word_rate), rating));
                    break;
                default:
                    break;
            }
        }
    }

    /** 重新设置评分条的进度图 */
    private void setRatingBarProgressDrawable(boolean isHaveProgress)
    {
        if (mRatingBar != null)
        {
            // RatingBar finds its layers by these ids, so the layer order below must match this
            // array.
            int[] requiredIds = new int[] { android.R.id.background, android.R.id.progress };
            // Eight values give an x and y radius of 5 pixels for each of the four corners.
            float[] roundedCorners = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
            Drawable[] pieces = new Drawable[requiredIds.length];
            for (int i = 0; i < requiredIds.length; i++)
            {
                ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(roundedCorners, null, null));

                BitmapShader bitmapShader;
                if (i == 0)
                {
                    if (isHaveProgress)
                    {
                        // REPEAT tiles the star bitmap across the width, so each star in the bar
                        // draws one copy; MIRROR fills any extra height.
                        bitmapShader = new BitmapShader(progressBgBitmap, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
                    }
                    else
                    {
                        bitmapShader = new BitmapShader(noProgressBgBitmap, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
                    }
                }
                else
                {
                    bitmapShader = new BitmapShader(ratingBitmap, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR);
                }

                sd.getPaint().setShader(bitmapShader);
                // The ClipDrawable reveals the progress layer from the left as the bar's level
                // rises. The background layer keeps the plain shape, so it is always drawn in
                // full.
                ClipDrawable cd = new ClipDrawable(sd, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                if (i == 0)
                {
                    pieces[i] = sd;
                }
                else
                {
                    pieces[i] = cd;
                }
            }

            LayerDrawable ld = new LayerDrawable(pieces);
            for (int id = 0; id < requiredIds.length; id++)
            {
                // Sets each layer's id by index: layer 0 becomes the background and layer 1 the
                // progress.
                ld.setId(id, requiredIds[id]);
            }
            mRatingBar.setProgressDrawable(ld);
        }
    }

}
