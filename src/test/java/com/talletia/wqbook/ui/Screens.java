package com.talletia.wqbook.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.talletia.wqbook.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.function.BooleanSupplier;

import server.StandIn;

/** Test helper: drives the exercise screens of wqbook and syncpractice as a student does. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until done (Volley answers arrive there), failing after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        assertTrue(StandIn.idleUntil(done, 10000));
    }

    /** Answers a question of an HTML page the way its option's onclick script does. */
    public static void tap(WebView question, String questlibId, String itemId) throws Exception {
        Object bridge = shadowOf(question).getJavascriptInterface("JsUseJava");
        bridge.getClass().getMethod("onSingleItemClick", String.class, String.class).invoke(bridge, questlibId, itemId);
    }

    /** The question WebView of the pager's page that shows the question. */
    public static WebView page(FragmentActivity activity, String questlibId) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Serializable exercise = f.getArguments() == null ? null : f.getArguments().getSerializable("EXERCISES");
            if (exercise != null && questlibId.equals(String.valueOf(exercise.getClass().getMethod("getQuestlibId").invoke(exercise)))) {
                return (WebView) f.getView().findViewById(R.id.question_title);
            }
        }
        throw new AssertionError("no page for " + questlibId);
    }

    /** Presses OK on the dialog last shown. */
    public static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }
}
