/*
 * Stand-in for the Crouton library's Style (de.keyboardsurfer.android.widget.crouton, not served):
 * the colour and showing time of a message.
 */
package de.keyboardsurfer.android.widget.crouton;

public class Style {

    public static final Style ALERT = new Style(0xFFCC0000, 3000);

    final int backgroundColor;
    final int durationMillis;

    private Style(int backgroundColor, int durationMillis) {
        this.backgroundColor = backgroundColor;
        this.durationMillis = durationMillis;
    }
}
