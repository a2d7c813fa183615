/*
 * Builds a homework toolbar that inflates its layout, handles its own button taps, and opens a pen
 * menu popup, an eraser size popup or a photo source dialog. Pen size, pen color, eraser size and
 * tool type are read from and written to the Remember store. Each settings change also sets the
 * PEN_CONFIG_CHANGE flag. Actions the toolbar cannot finish itself (picking or capturing a photo,
 * tapping the page index) go out through DoWorkToolBarListener and are skipped while no listener
 * is set. Both popups are placed against the host window's decor view, so the context must be an
 * Activity.
 */
package com.talletia.homework.ui.view.toolbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.UIZoomCircle;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.pen.view.ToolButton;

public class DoWorkToolBar extends LinearLayout implements View.OnClickListener {
    private final static String TAG = DoWorkToolBar.class.getSimpleName();

    private Context mContext;

    RecyclerView rv_photos;
    TextView mTv_index;
    RadioGroup mRg_write;
    RadioButton rbtn_pen;
    RadioButton rbtn_eraser;
    RadioButton btn_writing_photo;
    DoWorkToolBarListener mDoWorkToolBarListener;

    /**
     * Icon and text-color pairs swapped onto rbtn_pen to show the stored tool type: the hand
     * versions for type 1 and the pen versions for type 2.
     */
    private Drawable penDrawable, handDrawable;
    private ColorStateList penColor, handColor;

    private AlertDialog dialog;
    private ImageButton mIb_pic_cancel;
    private TextView tv_pickPic;
    private TextView tv_takePhoto;

    /**
     * Snapshot of CLICK_HAND_FIRST taken on each pen click; only the first pen click reads true,
     * because that click then stores false.
     */
    private boolean clickFirst = false;

    private SeekBar eraserSeekBar;
    private UIZoomCircle eraserZoomCircle;
    private GradientDrawable eraserSeekbarDrawable;

    private RadioButton toolFinger, toolStyLus;

    /**
     * The swatch chosen in the color menu and the one chosen before it; setPenColor moves active
     * to last and deactivates the previous swatch when the two differ.
     */
    private ToolButton mActiveColor;
    private ToolButton mLastColor;
    private ToolButton mActiveTool;
    private ToolButton mLastTool;

    public DoWorkToolBar(Context context) {
        super(context);
        initView(context);
    }

    public DoWorkToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DoWorkToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All setup runs inside one try block, so an exception such as a missing view id is only
     * printed, and because addView is the last step the toolbar can then be left without its
     * content.
     */
    @SuppressLint("NewApi")
    private void initView(Context context) {
        try {
            mContext = context;
            View view = View.inflate(context, R.layout.do_work_toolbar_layout, null);

            penDrawable = context.getResources().getDrawable(R.drawable.btn_writing_pen_selector);
            handDrawable = context.getResources().getDrawable(R.drawable.btn_writing_hand_selector);

            penColor = context.getResources().getColorStateList(R.color.txt_pen_blue_gray_selector);
            handColor = context.getResources().getColorStateList(R.color.txt_pen_violet_gray_selector);

            mRg_write = (RadioGroup) view.findViewById(R.id.rg_write);
            rbtn_pen = (RadioButton) view.findViewById(R.id.rbtn_pen);
            rbtn_eraser = (RadioButton) view.findViewById(R.id.rbtn_eraser);
            btn_writing_photo = (RadioButton) view.findViewById(R.id.btn_writing_photo);
            rv_photos = (RecyclerView) view.findViewById(R.id.rv_photos);
            mTv_index = (TextView) view.findViewById(R.id.tv_do_work_index);

            rbtn_pen.setOnClickListener(this);
            rbtn_eraser.setOnClickListener(this);
            btn_writing_photo.setOnClickListener(this);
            mTv_index.setOnClickListener(this);

            // tool type: 1 = finger, 2 = stylus
            int toolType = Remember.getInt("HAND_PEN_TOOLTYPE", 2);
            // Values other than 1 or 2 leave the button as the layout defines it; with nothing
            // stored the default is 2, the pen look.
            if (toolType == 1) {
                rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, handDrawable, null, null);
                rbtn_pen.setText(getResources().getString(R.string.hand_pen));
                rbtn_pen.setTextColor(handColor);
            } else if (toolType == 2) {
                rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, penDrawable, null, null);
                rbtn_pen.setText(getResources().getString(R.string.txt_pen));
                rbtn_pen.setTextColor(penColor);
            }

            addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Also receives taps from the photo dialog's views, which showPhotoPickDialog registers
        // with this same listener, so one id switch serves both the toolbar and the dialog.
        int id = v.getId();
        if (R.id.rbtn_pen == id) {
            showPenMenu();

            // The flag is read before it is cleared, so the listener gets true once and false on
            // every later pen click.
            clickFirst = Remember.getBoolean("CLICK_HAND_FIRST", true);
            if (mDoWorkToolBarListener != null) {
                mDoWorkToolBarListener.clickHandTypeFirst(clickFirst);
            }
            // 仅有一次修改为false
            if (clickFirst) {
                Remember.putBoolean("CLICK_HAND_FIRST", false);
            }
        } else if (R.id.rbtn_eraser == id) {
            // The eraser and photo taps both overwrite HAND_PEN_TOOLTYPE, with 1 and 2
            // respectively, before acting.
            Remember.putInt("HAND_PEN_TOOLTYPE", 1);
            showEraserPenMenu(rbtn_eraser);
        } else if (R.id.btn_writing_photo == id) {
            Remember.putInt("HAND_PEN_TOOLTYPE", 2);
            // Without a network the dialog is not shown; a short toast is shown instead.
            if (!NetUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showShort(getContext(), R.string.error_network_takePhoto);
            } else {
                showPhotoPickDialog();
            }
        } else if (id == R.id.tv_pick_pic) {//从相册选择
            // These ids exist only in the dialog's views, so by the time they fire
            // showPhotoPickDialog has assigned dialog.
            if (mDoWorkToolBarListener != null) {
                mDoWorkToolBarListener.doPickPhoto();
                dialog.dismiss();
            }
        } else if (id == R.id.tv_take_photo) {//拍照
            if (mDoWorkToolBarListener != null) {
                mDoWorkToolBarListener.doCapturePhoto();
                dialog.dismiss();
            }
        } else if (id == R.id.ib_take_pic_cancel) {
            dialog.dismiss();
        } else if (id == R.id.tv_do_work_index) {
            if (mDoWorkToolBarListener != null) {
                mDoWorkToolBarListener.clickIndex();
            }
        }
    }

    /**
     * Creates a fresh AlertDialog on every call and overwrites the dialog field, so the dismiss
     * calls in onClick act on the latest one. Showing it also records the ID_WORK_SQ_PHOTO event
     * through Umeng analytics.
     */
    private void showPhotoPickDialog() {
        dialog = new android.app.AlertDialog.Builder(getContext()).create();
        View view = inflate(getContext(), R.layout.take_pic_dialog_layout, null);

        tv_pickPic = (TextView) view.findViewById(R.id.tv_pick_pic);
        tv_takePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
        mIb_pic_cancel = (ImageButton) view.findViewById(R.id.ib_take_pic_cancel);
        tv_pickPic.setOnClickListener(this);
        tv_takePhoto.setOnClickListener(this);
        mIb_pic_cancel.setOnClickListener(this);

        dialog.setView(view);
        if (!dialog.isShowing()) {
            dialog.show();
            MobclickAgent.onEvent(mContext,"ID_WORK_SQ_PHOTO");
        }
    }

    private void showEraserPenMenu(View penBtn) {
        View penMenuview = LayoutInflater.from(getContext()).inflate(R.layout.layout_eraser_select, null);
        if (penMenuview != null) {
            initEraser(penMenuview);

            // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the menu's preferred
            // size. That size becomes the popup's fixed width and height and feeds the x offset.
            penMenuview.measure(0, 0);
            PopupWindow popupWindow = new PopupWindow(penMenuview, penMenuview.getMeasuredWidth(),
                    penMenuview.getMeasuredHeight());
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is set so the outside-touch setting can dismiss the popup;
            // focusable lets it receive key events such as back.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            View windowContentViewRoot = ((Activity) getContext()).getWindow().getDecorView();
            // x = decor width − toolbar width − menu width; for example 1920 − 120 − 400 = 1400,
            // so the menu's right edge stops one toolbar width from the window's right edge. y =
            // button Y + height + height/3 with integer division, e.g. 200 + 90 + 30 = 320, just
            // below the button; getY is measured from the button's parent.
            popupWindow.showAtLocation(windowContentViewRoot, Gravity.TOP | Gravity.LEFT,
                    windowContentViewRoot.getWidth() - getWidth() - penMenuview.getMeasuredWidth(),
                    (int) penBtn.getY() + penBtn.getHeight() + penBtn.getHeight() / 3);
            if (mDoWorkToolBarListener != null) {
                mDoWorkToolBarListener.onEraserMenuOpen();
            }
        }
    }

    /**
     * Public, but expects a view inflated from layout_eraser_select that contains eraser_seekbar
     * and eraser_zoom_circle.
     */
    public void initEraser(View view) {
        eraserSeekBar = (SeekBar) view.findViewById(R.id.eraser_seekbar);
        eraserZoomCircle = (UIZoomCircle) view.findViewById(R.id.eraser_zoom_circle);
        eraserZoomCircle.setBgColor(0);
        eraserZoomCircle.setOutCircleColor(0);
        eraserZoomCircle.setInCircleColor(Color.parseColor("#5a5a5a"));
        // -1f means no size was ever saved, and the seek bar then keeps its layout progress; a
        // saved float is cut to int, e.g. 12.0 becomes 12.
        float saveEraserPenSize = Remember.getFloat("HAND_ERASER_PEN_SIZE", -1f);
        if (saveEraserPenSize != -1f) {
            eraserSeekBar.setProgress((int) saveEraserPenSize);
        }
        // The listener is attached after the progress is restored, so the restore neither writes
        // the size back, sets PEN_CONFIG_CHANGE nor resizes the circle.
        eraserSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (eraserZoomCircle != null) {
                    // Runs on every progress step, whether from the user or from code: it scales
                    // the preview circle against the bar's max and saves the size each time.
                    eraserZoomCircle.setInRadius(progress, seekBar.getMax());
                }
                Remember.putFloat("HAND_ERASER_PEN_SIZE", progress);
                Remember.putBoolean("PEN_CONFIG_CHANGE", true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void showPenMenu() {
        View penMenuview = LayoutInflater.from(getContext()).inflate(R.layout.paint_pen_menulayout, null);

        RadioButton penSizeSmallRb = (RadioButton) penMenuview.findViewById(R.id.imgsmall);
        RadioButton penSizeMidleRb = (RadioButton) penMenuview.findViewById(R.id.imgmiddle);
        RadioButton penSizeBigRb = (RadioButton) penMenuview.findViewById(R.id.imgbig);
        RadioGroup radioGroup = (RadioGroup) penMenuview.findViewById(R.id.pen_menu_rg);

        toolFinger = (RadioButton) penMenuview.findViewById(R.id.imgfinger);
        toolStyLus = (RadioButton) penMenuview.findViewById(R.id.imgsgstylus);
        RadioGroup toolradioGroup = (RadioGroup) penMenuview.findViewById(R.id.tool_pen_menu_rg);

        // The saved size is matched to the three PaintView constants by exact float equality; any
        // other value leaves all three unchecked.
        float savePenSize = Remember.getFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_SMALL);
        if (savePenSize == PaintView.PEN_SIZE_SMALL) {
            penSizeSmallRb.setChecked(true);
        } else if (savePenSize == PaintView.PEN_SIZE_MIDLE) {
            penSizeMidleRb.setChecked(true);
        } else if (savePenSize == PaintView.PEN_SIZE_BIG) {
            penSizeBigRb.setChecked(true);
        }
        // Listeners are attached only after the initial checks, so restoring the saved state
        // writes nothing back.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.imgsmall) {
                    Remember.putFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_SMALL);
                } else if (checkedId == R.id.imgmiddle) {
                    Remember.putFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_MIDLE);
                } else if (checkedId == R.id.imgbig) {
                    Remember.putFloat("HAND_PEN_SIZE", PaintView.PEN_SIZE_BIG);
                }
                Remember.putBoolean("PEN_CONFIG_CHANGE", true);
            }
        });

        int toolType = Remember.getInt("HAND_PEN_TOOLTYPE", 2);
        if (toolType == 1) {
            toolFinger.setChecked(true);
        } else if (toolType == 2) {
            toolStyLus.setChecked(true);
        }
        // Choosing a tool here saves it and restyles rbtn_pen's icon, label and text color the
        // same way initView does at startup.
        toolradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.imgfinger) {
                    Remember.putInt("HAND_PEN_TOOLTYPE", 1);
                    rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, handDrawable, null, null);
                    rbtn_pen.setText(getResources().getString(R.string.hand_pen));
                    rbtn_pen.setTextColor(handColor);
                } else if (checkedId == R.id.imgsgstylus) {
                    Remember.putInt("HAND_PEN_TOOLTYPE", 2);
                    rbtn_pen.setCompoundDrawablesRelativeWithIntrinsicBounds(null, penDrawable, null, null);
                    rbtn_pen.setText(getResources().getString(R.string.txt_pen));
                    rbtn_pen.setTextColor(penColor);
                }
            }
        });

        initPenMenuColor(penMenuview);
        penMenuview.measure(0, 0);
        // Unlike the eraser popup, this one sizes itself with WRAP_CONTENT, but its measured width
        // is still needed for the x offset below.
        PopupWindow popupWindow = new PopupWindow(penMenuview, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 获取penbtn在界面上的位置
        int popWinX = rbtn_pen.getLeft();
        int popWinY = rbtn_pen.getTop() + rbtn_pen.getHeight() / 2;
        View windowContentViewRoot = ((Activity) getContext()).getWindow().getDecorView();
        // Uses the same placement formula as the eraser popup, worked from rbtn_pen's position.
        popupWindow.showAtLocation(windowContentViewRoot, Gravity.TOP | Gravity.LEFT,
                windowContentViewRoot.getWidth() - getWidth() - penMenuview.getMeasuredWidth(),
                (int) rbtn_pen.getY() + rbtn_pen.getHeight() + rbtn_pen.getHeight() / 3);
        if (mDoWorkToolBarListener != null) {
            mDoWorkToolBarListener.onPenMenuOpen();
        }
    }

    private void initPenMenuColor(View penMenuview) {
        // Makes two passes over the leaves under R.id.colors: the first gives every swatch toolCB,
        // the second picks the swatch whose color equals the stored HAND_PEN_COLOR (black when
        // unset). Each leaf is cast to SwatchButton, so the container may hold only swatch buttons
        // as leaves.
        View mColorsView = penMenuview.findViewById(R.id.colors);
        descend((ViewGroup) mColorsView, new ViewFunc() {

            @Override
            public void apply(View v) {
                ToolButton.SwatchButton swatch = (ToolButton.SwatchButton) v;
                if (swatch != null) {
                    swatch.setCallback(toolCB);
                }
            }
        });
        descend((ViewGroup) mColorsView, new ViewFunc() {

            @Override
            public void apply(View v) {
                ToolButton.SwatchButton swatch = (ToolButton.SwatchButton) v;
                if (swatch != null) {
                    int penColor = Remember.getInt("HAND_PEN_COLOR", Color.BLACK);
                    // When several swatches share the stored color, the last one in traversal
                    // order wins.
                    if (penColor == swatch.color) {
                        mActiveColor = swatch;
                    }
                }
            }
        });
        mLastColor = mActiveColor;
        if (mActiveColor != null) {
            mActiveColor.click();
        }
    }

    /**
     * Depth-first walk that recurses into every ViewGroup and calls func only on leaf views, in
     * child order; groups themselves are never passed to func.
     */
    private static void descend(final ViewGroup parent, final ViewFunc func) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View v = parent.getChildAt(i);
            if (v instanceof ViewGroup) {
                descend((ViewGroup) v, func);
            } else {
                func.apply(v);
            }
        }
    }

    private interface ViewFunc {
        void apply(View v);
    }

    /**
     * Exposes the photo strip to the host; nothing in this class sets its adapter or layout
     * manager.
     */
    public RecyclerView getPhotosView() {
        return rv_photos;
    }

    public DoWorkToolBarListener getDoWorkToolBarListener() {
        return mDoWorkToolBarListener;
    }

    public void setDoWorkToolBarListener(DoWorkToolBarListener mDoWorkToolBarListener) {
        this.mDoWorkToolBarListener = mDoWorkToolBarListener;
    }

    /**
     * Only hides the index; passing true leaves its current visibility unchanged.
     */
    public void setBottomIndexVisibility(boolean visibility) {
        if (!visibility) {
            mTv_index.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for actions the toolbar hands to its host; every call site checks for a null
     * listener first.
     */
    public interface DoWorkToolBarListener {

        void clickHandTypeFirst(boolean isFirst);

        void onPenMenuOpen();

        void onEraserMenuOpen();

        void doPickPhoto();

        void doCapturePhoto();

        void clickIndex();

    }
    /**
     * Of these callbacks only setPenColor does any work: it saves the color, sets the change flag
     * and moves the active swatch.
     */
    final ToolButton.ToolCallback toolCB = new ToolButton.ToolCallback() {
        @Override
        public void setPenMode(ToolButton tool, float minSize, float maxSize) {
        }

        @Override
        public void restore(ToolButton tool) {
        }

        @Override
        public void setBackgroundColor(ToolButton tool, int color) {
        }

        @Override
        public void setPenColor(ToolButton tool, int color) {
            Remember.putInt("HAND_PEN_COLOR", color);
            Remember.putBoolean("PEN_CONFIG_CHANGE", true);
            mLastColor = mActiveColor;
            mActiveColor = tool;
            // Tapping the swatch that is already active keeps it active; tapping a different one
            // deactivates the previous one.
            if (mLastColor != mActiveColor) {
                mLastColor.deactivate();
            }
            if (mActiveTool instanceof ToolButton.ZoomToolButton) {
                restore(mActiveTool);
            }
        }

        @Override
        public void setPenType(ToolButton tool, int penType) {

        }

        @Override
        public void setZoomMode(ToolButton tool) {
        }

        @Override
        public void resetZoom(ToolButton tool) {

        }
    };
}
