/*
 * Prepares the local question database, fetches question updates from the server and then moves
 * on. onCreate applies a one-time database update and copies the user id. An AsyncTask then
 * requests questions newer than the stored version, inserts them and raises the version. It then
 * opens MainMenu if the agreement flag is set, or Agreement if not. Navigation is skipped when
 * back was pressed, and on failure it starts from the background step.
 */
package com.velraria.mid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velraria.mid.ui.MainMenu;
import com.velraria.mid.utils.Constant;
import com.velraria.mid.utils.DbOperation;
import com.velraria.mid.utils.JSON_Handler;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashAcivity extends Activity {

	DbOperation DB;
	MediaPlayer sound;
	SharedPreferences pref;
	int version;
	static long user_id;
	TextView  status_text;
	Boolean agreement;
	Boolean back = false; 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setContentView(R.layout.activity_splash);
		 DB = new DbOperation(getApplicationContext());
		 status_text = (TextView) findViewById(R.id.status_text );
		    pref = getSharedPreferences("session", Context.MODE_PRIVATE);
		    agreement = pref.getBoolean("agreement", false);
		    user_id = pref.getLong("user_id", 0);
		    // Writes 1 when the key is missing or already 1, so the key exists afterwards; a
		    // larger stored value is left as it is.
		    if(pref.getInt("version",1) == 1)
		    {
		    	pref.edit().putInt("version",1).commit();
		    	pref = getSharedPreferences("session", Context.MODE_PRIVATE);
		    }
		    // is_updated reads as 1 until update_database has run and 2 is written, so this
		    // upgrade runs once unless the preferences are cleared.
		    if(pref.getInt("is_updated", 1) == 1)
		    {
		    	DB.open();
		    	DB.update_database();
		    	DB.close();
		    	pref.edit().putInt("is_updated", 2).commit();
		    	pref = getSharedPreferences("session", Context.MODE_PRIVATE);
		    }
		    version = pref.getInt("version",1);
		    
		    // Zero is the unset default; a stored id is written to the database user data under
		    // "uid".
		    if(user_id >0)
		    {
		    	DB.open();
		    	DB.updateUserDataString("uid", String.valueOf(user_id));
		    	DB.close();
		    }
		
		    DB.open();
		    DB.close();
	    	 new InitializeTask().execute();
    }
	/**
	 * Posts the text to the UI thread, then sleeps 300 ms on the calling thread so each status
	 * stays visible; from onPreExecute this blocks the UI thread for that time.
	 */
	private void setStatusText(final String status){
		
		try
		{
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					status_text.setText(status);
				}
			});
			Thread.sleep(300);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			
		}
	}
	
	@Override
	public void onBackPressed() {
		// InitializeTask reads this flag so it does not navigate after the user has left.
		back = true;
		super.onBackPressed();
	}
	public class InitializeTask extends AsyncTask<Void, Integer, Boolean> {
		
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		
			setStatusText("Cek Update Pertanyaan...");
		}


		@Override
		protected Boolean doInBackground(Void... arg0) {
		
			Boolean success = false;
			JSON_Handler json = new JSON_Handler();

			try{

				// get Json Datas
				JSONObject datas = json.getData(Constant.server_update +version, null);
				
				// New content is signalled by available_update equal to 200; any other value skips
				// the inserts but still advances the version.
				if(datas.getInt("available_update")==200){
					JSONArray questions = datas.getJSONArray("questions");
					JSONArray answers = datas.getJSONArray("answers");
				
					DB.open();
					for(int hh = 0; hh < questions.length(); hh++){
						DB.insertQuestion(questions.getJSONObject(hh).getString("question_id"),
								questions.getJSONObject(hh).getString("level"),
								questions.getJSONObject(hh).getString("question"),
								questions.getJSONObject(hh).getString("answer_a"),
								questions.getJSONObject(hh).getString("answer_b"),
								questions.getJSONObject(hh).getString("answer_c"),
								questions.getJSONObject(hh).getString("answer_d"),
								questions.getJSONObject(hh).getString("correct_answer"));
					}
					
					for(int hh = 0; hh < answers.length(); hh++){
						DB.insertAnswer(answers.getJSONObject(hh).getString("answer_id"),
								answers.getJSONObject(hh).getString("answer"));
					}
					DB.close();
				}
				// Reached only when nothing threw, so the next launch asks for the following
				// version, for example 2 after 1.
				pref.edit().putInt("version", version+1).commit();
				success = true;
			}
			catch(Exception e){
				// A payload that breaks off inside the insert loops leaves the database open.
				DB.close();
				e.printStackTrace();
				// Navigation on failure happens here, because onPostExecute does nothing when
				// success is false.
				if(back == false)
				{
					if (agreement) {
						 
						    	 startActivity(new Intent(SplashAcivity.this, MainMenu.class));
						    	 finish();
						     }else {
						       startActivity(new Intent(SplashAcivity.this, Agreement.class));
						        finish();
					    }
					
				}
				
			}
			return success;
		}

		@Override
		protected void onPostExecute(Boolean success) {
		
			super.onPostExecute(success);
			if(success){
				if(back == false)
				{
				if (agreement) {
					 
					    	 startActivity(new Intent(SplashAcivity.this, MainMenu.class));
					    	 finish();
					     }else {
					       startActivity(new Intent(SplashAcivity.this, Agreement.class));
					        finish();
				    }
				}
			}
		}
	}
}
