/*
 * Shows the saved highscore on the main menu and opens the game screen from the play button.
 * onCreate makes the database helper once, and onResume opens it, reads the highscore and closes
 * it again each time.
 */
package com.velraria.mid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velraria.mid.R;
import com.velraria.mid.utils.Constant;
import com.velraria.mid.utils.DbOperation;

public class MainMenu extends Activity {
	DbOperation DB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		DB = new DbOperation(getApplicationContext());
	}

	/** Runs on start and whenever the player comes back from a game, so a new highscore shows. */
	@Override
	protected void onResume() {
		super.onResume();
		// getUserDataInt needs the open database, and a missing row reads as 0.
		DB.open();
		int highscore = DB.getUserDataInt("highscore");
		DB.close();
		((TextView) findViewById(R.id.highscore)).setText("Rp " + Constant.int_to_str(highscore));
	}

	public void play(View view) {
		startActivity(new Intent(MainMenu.this, PlayGame.class));
	}
}
