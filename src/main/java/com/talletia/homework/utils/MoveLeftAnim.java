/*
 * Animates a view's layout width between 0 and targetwidth, growing when down is true and
 * shrinking when it is false, by rewriting the width on each frame and requesting a new layout.
 */
package com.talletia.homework.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 宽度展开/收起动画
 */
public class MoveLeftAnim extends Animation {
    private View view;
    private int targetwidth;
    private boolean down;

    public MoveLeftAnim(View view, int targetwidth, boolean down) {
        super();
        this.view = view;
        this.targetwidth = targetwidth;
        this.down = down;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With targetwidth 200 at interpolatedTime 0.25, the width is 50 when growing and 150 when
        // shrinking.
        int newwidth = 0;
        if (down) {
            newwidth = (int) (targetwidth * interpolatedTime);
        } else {
            newwidth = (int) (targetwidth * (1 - interpolatedTime));
        }
        view.getLayoutParams().width = newwidth;
        view.requestLayout();
        // A gone view is made visible on the first frame so the width change can be seen.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returns true because the animation changes the view's layout size, not just how it is
        // drawn.
        return true;
    }
}
