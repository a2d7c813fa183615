/*
 * Stand-in for the Crouton library (de.keyboardsurfer.android.widget.crouton, not served): shows a
 * message as a coloured bar across the top of the activity's content for the style's time. A new
 * message takes the place of the one showing.
 */
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one bar shows at a time: show first hides every bar in SHOWING, then adds its TextView to
 * android.R.id.content and posts its own hide after style.durationMillis.
 */
public class Crouton {

    private static final List<Crouton> SHOWING = new ArrayList<>();

    private final Activity activity;
    private final CharSequence text;
    private final Style style;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    public static Crouton makeText(Activity activity, int textResourceId, Style style) {
        return new Crouton(activity, activity.getText(textResourceId), style);
    }

    public void show() {
        cancelAllCroutons();
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(style.backgroundColor);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        SHOWING.add(this);
        handler.postDelayed(hideRunnable, style.durationMillis);
    }

    private void hide() {
        handler.removeCallbacks(hideRunnable);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        SHOWING.remove(this);
    }

    public static void cancelAllCroutons() {
        // Loops over a copy because hide removes each crouton from SHOWING.
        for (Crouton crouton : new ArrayList<>(SHOWING)) {
            crouton.hide();
        }
    }
}
