package com.velraria.mid.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Plays one sound at a time and flashes views.
 */
public class Multimediax {
	private final Context context;
	private MediaPlayer player;

	public Multimediax(Context context) {
		this.context = context;
	}

	/** Stops what is playing and plays the raw resource, looping it when loop is true. */
	public void playSound(int resId, boolean loop) {
		stopSound();
		player = MediaPlayer.create(context, resId);
		player.setLooping(loop);
		player.start();
	}

	public void stopSound() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void FlashingAnimation(View view) {
		Animation flash = new AlphaAnimation(1, 0);
		flash.setDuration(300);
		flash.setRepeatMode(Animation.REVERSE);
		flash.setRepeatCount(Animation.INFINITE);
		view.startAnimation(flash);
	}

	public void stopFlashingAnimation(View view) {
		view.clearAnimation();
	}
}
