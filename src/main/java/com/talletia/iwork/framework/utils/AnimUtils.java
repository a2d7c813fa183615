/*
 * Plays view animations loaded from animation resources and returns the Animation, or null when
 * the view is null and nothing is started. plusOneAnim is a one-shot effect: it shows the view,
 * plays plus_one and hides the view again when that animation ends.
 */
package com.talletia.iwork.framework.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talletia.iwork.framework.R;

public class AnimUtils {
	
	public static  Animation playAnim(View v, Context Con, int animationid, int StartOffset) {
		Animation anim = null;
		if (v != null) {
			anim = AnimationUtils.loadAnimation(Con, animationid);
			// Delays the start by StartOffset milliseconds after startAnimation is called.
			anim.setStartOffset(StartOffset);
			v.startAnimation(anim);
		}
		return anim;
	}
	
	public static Animation plusOneAnim(final View v, Context Con) {
		Animation anim = null;
		if (v != null) {
			v.setVisibility(View.VISIBLE);
			anim = AnimationUtils.loadAnimation(Con, R.anim.plus_one);
			v.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// GONE rather than INVISIBLE also releases the view's layout space once the
					// effect is over.
					v.setVisibility(View.GONE);
				}
			});
		}
		return anim;
	}

}
