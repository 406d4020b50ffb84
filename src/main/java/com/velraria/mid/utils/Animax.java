package com.velraria.mid.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class Animax {

	/**
	 * Moves the view into its place over duration ms: "down" comes in from above, any other
	 * direction from below.
	 */
	public static void run_in(View view, int duration, String direction) {
		float from = direction.equals("down") ? -1 : 1;
		Animation move = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, 0);
		move.setDuration(duration);
		view.startAnimation(move);
	}

	/** Pulses the view, growing and fading a little and back, for as long as it shows. */
	public static void fade_big_small(View view) {
		ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f),
				PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f));
		pulse.setDuration(700);
		pulse.setRepeatMode(ValueAnimator.REVERSE);
		pulse.setRepeatCount(ValueAnimator.INFINITE);
		pulse.start();
	}
}
