/*
 * Shows an animated splash screen, then forwards to SplashAcivity. After onCreate, three delayed
 * handlers fire: the image slides in after one second, the text pulses after two seconds, and the
 * handoff also fires after one second. The pause flags decide which path navigates. If the screen
 * is paused before the handoff runs, the handoff is skipped and onResume starts SplashAcivity
 * instead.
 */
package com.velraria.mid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.velraria.mid.utils.Animax;

public class Splash extends Activity {
	int is_update = 0;
	int next = 0;
	
	String mainUrl;
	private SharedPreferences pref;
	private Editor edit;
	/**
	 * Cleared in onPause so the delayed handoff does not start an activity while the screen is in
	 * the background.
	 */
	Boolean can_go_next = true;
	Boolean adAir = false;
	private static long unixTime = System.currentTimeMillis()/1000;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.splash);
        pref = getSharedPreferences("datas", Context.MODE_PRIVATE);
		edit = pref.edit();
		// Sound is set to on in the "datas" preferences on every launch, which overwrites any
		// earlier choice.
		edit.putBoolean("sound", true).commit();
		
		adAir = pref.getBoolean("adAir", false);
		
		
        	
        	 new Handler().postDelayed(new Runnable() {


      			
				@Override
      			public void run() { 
				
      				Animax.run_in(findViewById(R.id.imageView1), 1000, "down");
      			}  
                 }, 1000);
        	
        	 new Handler().postDelayed(new Runnable() {


        			
 				@Override
        			public void run() { 					
 				
 					Animax.fade_big_small(findViewById(R.id.textView1));
        			}  
                   }, 2000);
        	 new Handler().postDelayed(new Runnable() {


         			
  				@Override
         			public void run() { 
  				      					
           			
 				// go on to the update check screen
 				if (is_update==0) {
 					if (can_go_next==true) {
 						finish();
 	        			startActivity(new Intent(Splash.this, SplashAcivity.class));
 	        			
 					}
 				}
         			}  
                    }, 1000);
    }

	protected void onPause() {
		super.onPause();
		// Marks that a pause happened, so the next onResume continues to SplashAcivity.
		next = 1;
		can_go_next = false;
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		if (next == 1) {
			can_go_next = false;
			finish();
			startActivity(new Intent(Splash.this, SplashAcivity.class));
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
