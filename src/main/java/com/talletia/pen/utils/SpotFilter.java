/*
 * Each add puts a sample at the front of a window capped at windowLength and at once plots one
 * weighted average of the whole window. finish drains the window from the oldest end, plotting
 * after each removal, then empties it. Each stroke should be add calls followed by one finish;
 * otherwise samples from the previous stroke stay in the window and pull the next average.
 */
package com.talletia.pen.utils;

import com.talletia.pen.entity.Spot;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * 笔迹平滑：对最近 windowLength 个采样点做指数衰减的加权平均，再交给 Plotter 画出。
 * posDecay 作用于坐标，pressureDecay 作用于压力；越新的点权重越大。
 */
public class SpotFilter {

    public interface Plotter {
        void plot(Spot s);
    }

    private final int windowLength;
    private final float posDecay;
    private final float pressureDecay;
    private final Plotter plotter;

    /** 最新的点在队首 */
    private final ArrayDeque<Spot> window = new ArrayDeque<>();

    public SpotFilter(int windowLength, float posDecay, float pressureDecay, Plotter plotter) {
        this.windowLength = windowLength;
        this.posDecay = posDecay;
        this.pressureDecay = pressureDecay;
        this.plotter = plotter;
    }

    public void add(Spot s) {
        window.addFirst(s);
        // With windowLength 3, the fourth add drops the oldest sample before averaging, so at most
        // three samples count.
        if (window.size() > windowLength) {
            window.removeLast();
        }
        plotter.plot(filtered());
    }

    /** 一笔结束：把窗口里剩下的点依次画完，清空窗口 */
    public void finish() {
        // Each pass removes the oldest sample and plots the average of what is left, so the last
        // plot is the newest sample alone, at its exact position. A window of one sample or none
        // plots nothing.
        while (window.size() > 1) {
            window.removeLast();
            plotter.plot(filtered());
        }
        window.clear();
    }

    private Spot filtered() {
        // Weights start at 1 for the newest sample and are multiplied by the decay at each step.
        // With posDecay 0.5 and x values 10 (newest), 20 and 30, x = (10 + 10 + 7.5) / 1.75 ≈
        // 15.71. The window must not be empty, since peekFirst would then return null.
        float x = 0, y = 0, p = 0, posWeight = 0, pressureWeight = 0;
        float wPos = 1, wPressure = 1;
        Iterator<Spot> it = window.iterator();
        while (it.hasNext()) {
            Spot s = it.next();
            x += s.x * wPos;
            y += s.y * wPos;
            p += s.pressure * wPressure;
            posWeight += wPos;
            pressureWeight += wPressure;
            wPos *= posDecay;
            wPressure *= pressureDecay;
        }
        Spot last = window.peekFirst();
        // Time and tool are copied from the newest sample, not averaged.
        return new Spot(x / posWeight, y / posWeight, p / pressureWeight, last.time, last.tool);
    }
}
