/*
 * Draws a stroke on a PaintView laid out at 400 by 400 by sending it synthetic touch events, and
 * counts the canvas bitmap's non-zero pixels to see whether ink is present. After the change flag
 * is reset, the same stroke is drawn again with the eraser pen, which must leave no ink and still
 * mark a change. Native graphics mode gives the bitmap real pixels to count.
 */
package com.talletia.pen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.talletia.homework.ui.view.PaintView;
import com.talletia.iwork.framework.utils.Remember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The hand-writing board as homework's answers use it (PaintView on the pen view): a stroke leaves
 * ink and marks a change, the eraser takes the ink away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ZoomPenViewTest {

    private static void stroke(ZoomPenView pen) {
        // The stroke goes down at (50, 50), makes 19 moves of 10 by 8 pixels each, and goes up at
        // (250, 210).
        pen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0.5f, 1, 0, 1, 1, 0, 0));
        for (int i = 1; i < 20; i++) {
            pen.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 50 + i * 10, 50 + i * 8, 0.7f, 1, 0, 1, 1, 0, 0));
        }
        pen.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 250, 210, 0.5f, 1, 0, 1, 1, 0, 0));
    }

    private static int inked(ZoomPenView pen) {
        Bitmap b = pen.getCanvasBitmap();
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                // A pixel value of 0 is fully transparent, so any other value counts as ink.
                n += b.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void aStrokeInksAndMarksAChangeAndTheEraserTakesItAway() {
        Remember.init(RuntimeEnvironment.getApplication(), "ISWor_Prefs");
        // The tool type is stored in preferences before the view is built.
        Remember.putInt("HAND_PEN_TOOLTYPE", 1);
        ZoomPenView pen = new PaintView(RuntimeEnvironment.getApplication());
        pen.layout(0, 0, 400, 400);
        pen.setPenSize(2, 8);
        assertFalse(pen.hasDrawRecord());
        stroke(pen);
        assertTrue(pen.hasDrawRecord());
        assertTrue(inked(pen) > 0);

        // Clearing the change flag first lets the final hasDrawRecord check show that the eraser
        // stroke alone counts as a change.
        pen.resetRecordChangedState();
        // The eraser size of 50 is far wider than the pen size set above, so retracing the same
        // path clears all of the ink.
        pen.setEraserPenSize(50);
        pen.setEraserPen();
        stroke(pen);
        assertEquals(0, inked(pen));
        assertTrue(pen.hasDrawRecord());
    }
}
