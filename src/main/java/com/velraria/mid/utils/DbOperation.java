package com.velraria.mid.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Random;
import java.util.Scanner;

/**
 * Questions, answers and user data (uid, highscore) in the app's SQLite database.
 */
public class DbOperation {
	private static final String[] QUESTION_FIELDS = {"question_id", "level", "question",
			"answer_a", "answer_b", "answer_c", "answer_d", "correct_answer"};
	private static final Random random = new Random();

	private final Context context;
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public DbOperation(Context context) {
		this.context = context;
		helper = new SQLiteOpenHelper(context, "mid.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE questions (question_id TEXT PRIMARY KEY, level INTEGER, question TEXT,"
						+ " answer_a TEXT, answer_b TEXT, answer_c TEXT, answer_d TEXT, correct_answer TEXT)");
				db.execSQL("CREATE TABLE answers (answer_id TEXT PRIMARY KEY, answer TEXT)");
				db.execSQL("CREATE TABLE user_data (name TEXT PRIMARY KEY, value TEXT)");
				db.execSQL("INSERT INTO user_data (name, value) VALUES (?, ?)", new Object[]{"highscore", "0"});
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/** Loads the question set that ships in assets/questions.json. */
	public void update_database() {
		try (InputStream in = context.getAssets().open("questions.json")) {
			JSONArray questions = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			for (int i = 0; i < questions.length(); i++) {
				JSONObject q = questions.getJSONObject(i);
				String[] row = new String[QUESTION_FIELDS.length];
				for (int f = 0; f < row.length; f++) row[f] = q.getString(QUESTION_FIELDS[f]);
				insertQuestion(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7]);
			}
		} catch (Exception e) {
			throw new RuntimeException("questions.json cannot be loaded", e);
		}
	}

	public void insertQuestion(String question_id, String level, String question, String answer_a,
			String answer_b, String answer_c, String answer_d, String correct_answer) {
		String[] values = {question_id, level, question, answer_a, answer_b, answer_c, answer_d, correct_answer};
		ContentValues row = new ContentValues();
		for (int f = 0; f < values.length; f++) row.put(QUESTION_FIELDS[f], values[f]);
		db.insertWithOnConflict("questions", null, row, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void insertAnswer(String answer_id, String answer) {
		ContentValues row = new ContentValues();
		row.put("answer_id", answer_id);
		row.put("answer", answer);
		db.insertWithOnConflict("answers", null, row, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateUserDataString(String name, String value) {
		ContentValues row = new ContentValues();
		row.put("name", name);
		row.put("value", value);
		db.insertWithOnConflict("user_data", null, row, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateUserDataInt(String name, int value) {
		updateUserDataString(name, String.valueOf(value));
	}

	/** The stored number, or 0 when nothing is stored under the name. */
	public int getUserDataInt(String name) {
		try (Cursor c = db.rawQuery("SELECT value FROM user_data WHERE name = ?", new String[]{name})) {
			return c.moveToFirst() ? Integer.parseInt(c.getString(0)) : 0;
		}
	}

	/** One question of the level, picked at random: id, level, question, answers a-d, correct letter. */
	public String[] getQuestionByLevel(int level) {
		try (Cursor c = db.query("questions", QUESTION_FIELDS, "level = ?", new String[]{String.valueOf(level)},
				null, null, "RANDOM()", "1")) {
			if (!c.moveToFirst()) return null;
			String[] row = new String[QUESTION_FIELDS.length];
			for (int f = 0; f < row.length; f++) row[f] = c.getString(f);
			return row;
		}
	}

	/**
	 * What a friend or the audience believes: entries 3-6 are whole-number percentages for A-D that
	 * add up to 100, entry 7 the correct letter. The correct letter gets the largest share, less
	 * sure the higher the level (68-78% at level 1, 40-50% at level 15); the rest is split at
	 * random, no wrong letter over 60% of it.
	 */
	public String[] getPhone(int level, String correct_answer) {
		int correct = "abcd".indexOf(correct_answer.toLowerCase());
		int rest = 20 + 2 * level + random.nextInt(11);
		int[] weights = new int[4];
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			if (i != correct) sum += weights[i] = 1 + random.nextInt(3);
		}
		int[] percent = new int[4];
		int given = 0;
		for (int i = 0; i < 4; i++) {
			if (i != correct) given += percent[i] = rest * weights[i] / sum;
		}
		percent[correct] = 100 - given;
		return new String[]{"", String.valueOf(level), "", String.valueOf(percent[0]), String.valueOf(percent[1]),
				String.valueOf(percent[2]), String.valueOf(percent[3]), correct_answer};
	}
}
