/*
 * Shows a full-screen intro, sets the ads SDK test device ids and starts its initialization, then
 * moves on to Splash. On Android M and later the move waits for the result of the permission
 * dialog. Older versions move on after a fixed delay instead.
 */
package com.velraria.mid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velraria.mid.utils.Constant;

import java.util.Arrays;
import java.util.List;

public class IntroActivity extends Activity
{

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, which runs a few lines
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN, 
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_intro);
		// Set your test devices. Check your logcat output for the hashed device ID to
		// get test ads on a physical device.
		List<String> test_device_ids = Arrays.asList(Constant.admob_device_ids);
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(test_device_ids).build();
		MobileAds.setRequestConfiguration(configuration);
		// Initialization runs asynchronously and its completion listener is empty, so the intro
		// never waits for it.
		MobileAds.initialize(
		  this,
		  new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		    }
		  });
		// Runtime permission requests exist only from Android M on; the request code 123 is not
		// read in the result callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PermissionRequester.request(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 123);
		} else {
			new Handler().postDelayed(new Runnable() {

				// Using handler with postDelayed called runnable run method
			
				@Override
				public void run() {
					
					startActivity(new Intent(IntroActivity.this, Splash.class));
					finish();
				}
			}, 2*1000); // wait for 2 seconds
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored on the intro screen.
	}
	
	/**
	 * Any result, whether granted or denied, continues to Splash; permissions and grantResults are
	 * ignored.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		finish();
		startActivity(new Intent(IntroActivity.this, Splash.class));
	}
}
