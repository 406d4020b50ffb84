/*
 * Stores the user's acceptance in the "session" preferences, assigns a user id once, and opens the
 * main menu; the other button only closes the screen.
 */
package com.velraria.mid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.velraria.mid.ui.MainMenu;

public class Agreement extends Activity{
	SharedPreferences pref;
	 /**
	  * Seconds since the epoch, taken once when the class loads, so every agree call in one
	  * process stores the same id.
	  */
	 private static long new_id =  System.currentTimeMillis()/1000;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        pref = getSharedPreferences("session", Context.MODE_PRIVATE);
    }
	
	 public void agree(View view) { 
	
		 pref.edit().putBoolean("agreement", true).commit();
		 // Zero is the unset default, so an id that is already stored is kept.
		 if(pref.getLong("user_id", 0) == 0)
		 {
			 pref.edit().putLong("user_id", new_id).commit(); 
		 }
		 finish();
		 startActivity(new Intent(Agreement.this, MainMenu.class));
	}
	 public void out(View view) { 
		 finish();
	}
}
