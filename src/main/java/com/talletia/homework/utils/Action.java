/*
 * Base for one drawn action: subclasses draw it onto a Canvas and move it, and all share a color,
 * opaque black by default.
 */
package com.talletia.homework.utils;

import android.graphics.Canvas;

/**
 * Action : 单个动作。
 * 抽象类，里面定义了两个抽象方法，表示单个动作的“绘制”和“移动”。
 * 以及成员 color。
 */

public abstract class Action {

    public int color=0xFF000000;

    Action() {
    }


    Action(int color) {
        this.color = color;
    }

    public abstract void draw(Canvas canvas);

    public abstract void move(float x, float y);
}
