/*
 * Implements a drawing surface where freehand strokes and shapes are drawn over a background
 * bitmap centred on the canvas. A touch-down creates a new action of the selected kind, and each
 * move repaints the whole surface: background, then every committed action, then the action in
 * progress. Touch-up commits that action to mActions. Undo and redo move the last action between
 * mActions and mActionBacks and repaint, and starting a new stroke clears the redo list.
 * setBackGround must be called before anything draws, and the two lists exist only after
 * surfaceCreated has run.
 */
package com.talletia.homework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class Doodle_backup extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mSurfaceHolder = null;
    /**
     * mActions holds committed actions in the order they are painted. mActionBacks holds undone
     * actions, and its last entry is the next one to redo.
     */
    private List<Action> mActions, mActionBacks;
    /**
     * Holds the stroke between ACTION_DOWN and ACTION_UP, and is null otherwise.
     */
    private Action curAction = null;
    /**
     * Background bitmap read by every repaint, so it must not be null once the surface exists.
     */
    private Bitmap img;
    private int currentColor = Color.BLACK;
    private int currentSize;
    private Paint mPaint;
    /**
     * Kind of action built on the next touch-down; changing it does not affect a stroke already in
     * progress.
     */
    private ActionType type = ActionType.Path;
    /**
     * Holds the bitmap most recently returned by getBitmap.
     */
    private Bitmap bmp;
    private PaintSate mPaintSate;
    private Context mContext;

    /**
     * [特殊功能线笔][点笔][圆][矩形]
     */
    public enum ActionType {
        Point, Path, Line, Rect, Circle, FillecRect, FilledCircle, Eraser
    }

    /**
     * 开始绘制的回调
     */
    public interface PaintSate {
        /**
         * Called on every ACTION_DOWN, right after the new action is created.
         */
        public void startPaint();
    }

    public Doodle_backup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Doodle_backup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Doodle_backup(Context context) {
        super(context);
        init(context);
    }

    /**
     * Field initialisers run before this body, so the pen sizes are converted from their dp values
     * exactly once per instance. For example, at density 2.0 the middle size of 5 dp becomes 10 px
     * and is also the starting stroke width.
     */
    private void init(Context context) {
        mContext = context;
        PEN_SIZE_SMALL = dip2px(PEN_SIZE_SMALL);
        PEN_SIZE_MIDLE = dip2px(PEN_SIZE_MIDLE);
        PEN_SIZE_BIG = dip2px(PEN_SIZE_BIG);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        setFocusable(true);
        currentSize = PEN_SIZE_MIDLE;
        mPaint = new Paint();
        // This paint is used only to draw the background bitmap; strokes get their colour and size
        // through their own constructors.
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(currentSize);
    }

    // px = dp * density
    private int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paints the background as soon as the surface exists, before any action has been drawn.
        Canvas canvas = mSurfaceHolder.lockCanvas();
        drawBitmapInCenter(canvas);
        mSurfaceHolder.unlockCanvasAndPost(canvas);

        // Lists are created only when null, so a surface that is destroyed and recreated keeps its
        // undo and redo history.
        if (mActions == null) {
            mActions = new ArrayList<Action>();
            mActionBacks = new ArrayList<Action>();
        }
    }

    public void setBackGround(Bitmap img) {
        this.img = img;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so events for additional pointers match no case and are still
        // consumed by returning true.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        Canvas canvas;
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setCurAction(x, y);
                if (mPaintSate != null) {
                    mPaintSate.startPaint();
                }
                // Starting a new stroke discards the redo history, so goTo cannot restore actions
                // undone before it.
                mActionBacks.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress is ignored.
                if (curAction == null) {
                    break;
                }
                // Every move redraws everything from scratch, so the cost of each frame grows with
                // the number of committed actions.
                canvas = mSurfaceHolder.lockCanvas();
                drawBitmapInCenter(canvas);
                for (Action a : mActions) {
                    a.draw(canvas);
                }
                curAction.move(x, y);
                curAction.draw(canvas);
                mSurfaceHolder.unlockCanvasAndPost(canvas);
                break;
            case MotionEvent.ACTION_UP:
                if (curAction != null) {
                    mActions.add(curAction);
                }
                curAction = null;
                break;
        }
        return true;
    }

    /**
     * Builds the action from the colour and size in effect at touch-down; MyPoint is not given a
     * size.
     */
    public void setCurAction(float x, float y) {
        switch (type) {
            case Point:
                curAction = new MyPoint(x, y, currentColor);
                break;
            case Path:
                curAction = new MyPath(x, y, currentSize, currentColor, mContext);
                break;
            case Line:
                curAction = new MyLine(x, y, currentSize, currentColor);
                break;
            case Rect:
                curAction = new MyRect(x, y, currentSize, currentColor);
                break;
            case Circle:
                curAction = new MyCircle(x, y, currentSize, currentColor);
                break;
            case FillecRect:
                curAction = new MyFillRect(x, y, currentSize, currentColor);
                break;
            case FilledCircle:
                curAction = new MyFillCircle(x, y, currentSize, currentColor);
                break;
        }
    }

    public void setColor(String color) {
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for text it cannot parse.
        currentColor = Color.parseColor(color);
    }

    // 线笔工具
    public int PEN_SIZE_SMALL = 3;
    // 线笔工具
    public int PEN_SIZE_MIDLE = 5;
    // 线笔工具
    public int PEN_SIZE_BIG = 10;

    /**
     * Takes pixels, not dp; the PEN_SIZE fields already hold pixel values after init. The new size
     * applies only to strokes started afterwards.
     */
    public void setSize(int size) {
        currentSize = size;
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        // Renders off-screen at the view's current size, drawing the background and committed
        // actions but not a stroke still in progress.
        bmp = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        doDraw(canvas);
        return bmp;
    }

    public void doDraw(Canvas canvas) {
        drawBitmapInCenter(canvas);
        for (Action a : mActions) {
            a.draw(canvas);
        }
    }

    /**
     * The return value tells whether more undo remains, not whether this undo happened. With one
     * action, it is undone and false is returned.
     */
    public boolean back() {
        if (mActions == null || mActions.size() <= 0) {
            return false;
        }
        mActionBacks.add(mActions.get(mActions.size() - 1));
        mActions.remove(mActions.size() - 1);

        Canvas canvas = mSurfaceHolder.lockCanvas();
        drawBitmapInCenter(canvas);
        for (Action a : mActions) {
            a.draw(canvas);
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);
        if (mActions.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Mirror of back: reapplies the most recently undone action and returns whether more redo
     * remains.
     */
    public boolean goTo() {
        if (mActionBacks == null || mActionBacks.size() <= 0) {
            return false;
        }
        mActions.add(mActionBacks.get(mActionBacks.size() - 1));
        mActionBacks.remove(mActionBacks.size() - 1);

        Canvas canvas = mSurfaceHolder.lockCanvas();
        drawBitmapInCenter(canvas);
        for (Action a : mActions) {
            a.draw(canvas);
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);
        if (mActionBacks.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * True when there is something to undo; isRight reports the same for redo.
     */
    public boolean isLeft() {
        if (mActions == null || mActions.size() <= 0) {
            return false;
        }
        return true;
    }

    public boolean isRight() {
        if (mActionBacks == null || mActionBacks.size() <= 0) {
            return false;
        }
        return true;
    }

    private void drawBitmapInCenter(Canvas canvas) {
        int canvasHeight = canvas.getHeight();
        int canvasWidth = canvas.getWidth();
        // Integer halving centres the image. A canvas 1080 wide with an 800-wide image gives left
        // = 140, and an image wider than the canvas gets a negative offset and is cropped equally
        // on both sides.
        int left = (canvasWidth - img.getWidth()) / 2;
        int top = (canvasHeight - img.getHeight()) / 2;
        canvas.drawBitmap(img, left, top, mPaint);
    }

    public void setOnListener(PaintSate mPaintSate) {
        this.mPaintSate = mPaintSate;
    }

    public int getCurrentSize() {
        return currentSize;
    }

}
