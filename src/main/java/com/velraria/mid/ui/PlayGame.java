/*
 * Runs one quiz game on a fifteen-step ladder. Each question row is loaded from DbOperation by
 * level, the player picks A–D and then confirms or cancels on an overlay. A correct answer moves
 * to the next level after a winning sound or a 5 s pause; a wrong answer, a timeout or giving up
 * ends the game. A java.util.Timer ticks once a second on its own thread and posts countdown
 * updates to the UI thread, and reaching zero calls game_over. Game progress is kept in static
 * fields shared with every instance, reassigned by onCreate and play. game_over and winning store
 * the high score, show a result message and close the activity after a delay.
 */
package com.velraria.mid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velraria.mid.R;
import com.velraria.mid.utils.Constant;
import com.velraria.mid.utils.DbOperation;
import com.velraria.mid.utils.Multimediax;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is the single click listener for the four answer buttons, the yes/no confirm
 * buttons and the three lifeline buttons; onClick routes each one by view id.
 */
public class PlayGame extends Activity implements View.OnClickListener {
    /**
     * Static, so the countdown task is visible to game_over and winning, which cancel it to stop
     * further ticks without touching the Timer.
     */
    static TimerTask task;
    Timer timer;
    /**
     * The answer view that play later stops flashing; answer sets it to the tapped button, and a
     * wrong confirmation re-points it at the correct answer's button.
     */
    static View pickedAnswerButton;
    private AdView adView;
    private InterstitialAd interstitial;
    private static int current_level = 1;
    private static int current_money = 0;
    private static int safe_money = 0;
    /**
     * Seconds left on the countdown, decremented by the timer task on the UI thread; play sets it
     * to level*2+60, so level 1 starts at 62 and level 15 at 90.
     */
    private static int timer_value = 31;
    /**
     * Lifeline flags: 0 means still available. onClick only calls a lifeline while its flag is 0,
     * and the lifeline sets it to 1.
     */
    private static int helper_fifty = 0;
    private static int helper_phone = 0;
    private static int helper_audience = 0;
    /**
     * The letter of the right answer for the current question, taken from column 7 of the question
     * row and compared case-insensitively in answer_confirm.
     */
    private static String correct_answer = "a";
    private static Multimediax media;

    private SharedPreferences pref;
    private MediaPlayer sound;

    String answer = "a";
    Boolean is_game_over = false;
    Boolean is_win = false;
    /**
     * Read from the "sound" preference in onCreate, defaulting to false; when false, the
     * MediaPlayer clips are skipped and fixed 5 s delays drive the same follow-up steps.
     */
    Boolean is_sound = true;
    public boolean rewardedOffer = true;
    public boolean isCompleted = false;
    /**
     * game_over and winning keep their database handle here, while play and the lifelines use
     * local variables of the same name.
     */
    DbOperation DB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_play);

        media = new Multimediax(getApplicationContext());
        media.playSound(R.raw.playing_loop, true);
        // The "datas" preferences file only supplies the sound switch here.
        pref = this.getSharedPreferences("datas", Context.MODE_PRIVATE);
        is_sound = pref.getBoolean("sound", false);
        current_money = 0;

        Intent extras = getIntent();
        // play(1) below always starts at level 1 and resets the timer and helper flags. Of the
        // extras read here, only current_money and safe_money keep their values after that call.
        current_level = extras.getIntExtra("current_level", 1);
        current_money = extras.getIntExtra("current_money", 0);
        safe_money = extras.getIntExtra("safe_money", 0);
        timer_value = extras.getIntExtra("timer_value", 31);
        helper_fifty = extras.getIntExtra("helper_fifty", 0);
        helper_phone = extras.getIntExtra("helper_phone", 0);
        helper_audience = extras.getIntExtra("helper_audience", 0);

        final TextView txt_timer = (TextView) findViewById(R.id.timer);
        txt_timer.setText("31");
        // Timer runs this task on a background thread, so the body is posted with runOnUiThread.
        // The TextView and the shared fields are then touched only on the UI thread.
        task =
                new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // After timer_value reaches 0, every tick takes the else
                                        // branch. The is_game_over check makes only the first of
                                        // those ticks end the game, with type 1 (timeout).
                                        if (timer_value > 0) {
                                            timer_value = timer_value - 1;
                                            txt_timer.setText(String.valueOf(timer_value));
                                        } else {
                                            if (!is_game_over) {
                                                game_over(current_level, 1,  false);
                                            }
                                        }
                                    }
                                });
                    }
                };

        timer = new Timer();
        // No initial delay and a 1000 ms period, so the first tick runs at once and the timer
        // keeps running until onDestroy cancels it.
        timer.scheduleAtFixedRate(task, 0, 1000);

        // The first question is loaded only after the task is scheduled. The task reads
        // timer_value at each tick, so the value set by play takes effect from the next tick.
        play(1);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The interstitial loads asynchronously. The field stays null until the load succeeds and
        // is set back to null on failure, so game_over shows an ad only if one finished loading in
        // time.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitial = null;
            }
        });
    }

    /**
     * Resets the screen for a question at the given level and loads it. The call order sets the
     * timer, restores button alpha and listeners, stops the previous flash and unlocks the
     * answers. It then clears the per-game flags, redraws the ladder and reads row data, where
     * index 2 is the question, 3–6 are the options A–D and 7 is the correct letter.
     */
    public void play(int current_level) {
        timer_value = (current_level * 2) + 60;

        media.playSound(R.raw.playing_loop, true);

        TextView question = (TextView) findViewById(R.id.question);
        Button a = (Button) findViewById(R.id.answera);
        Button b = (Button) findViewById(R.id.answerb);
        Button c = (Button) findViewById(R.id.answerc);
        Button d = (Button) findViewById(R.id.answerd);


        Button yes = (Button) findViewById(R.id.yes_button);
        Button no = (Button) findViewById(R.id.no_button);

        ImageButton fifty = (ImageButton) findViewById(R.id.fifty);
        ImageButton phone = (ImageButton) findViewById(R.id.phone);
        ImageButton audience = (ImageButton) findViewById(R.id.audience);

        // Alpha 1 undoes the 0.5 dimming that answer applies to the chosen button.
        a.setAlpha(1);
        b.setAlpha(1);
        c.setAlpha(1);
        d.setAlpha(1);

        a.setOnClickListener(this);
        b.setOnClickListener(this);
        c.setOnClickListener(this);
        d.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        fifty.setOnClickListener(this);
        phone.setOnClickListener(this);
        audience.setOnClickListener(this);

        // Lifeline buttons that were used also had setEnabled(false), which setClickable(true)
        // here does not change.
        fifty.setClickable(true);
        phone.setClickable(true);
        audience.setClickable(true);

        if (pickedAnswerButton != null) {
            media.stopFlashingAnimation(pickedAnswerButton);
        }

        switchAnswerButton(true);
        is_game_over = false;
        is_win = false;
        // The parameter shadows the static field of the same name, so the qualifier is what stores
        // the new level.
        this.current_level = current_level;
        helper_fifty = 0;
        helper_audience = 0;
        helper_phone = 0;

        setUI(current_level);


        DbOperation DB = new DbOperation(getApplicationContext());
        DB.open();

        String[] data = DB.getQuestionByLevel(this.current_level);
        DB.close();

        question.setText(data[2]);
        a.setText("A: " + data[3]);
        b.setText("B: " + data[4]);
        c.setText("C: " + data[5]);
        d.setText("D: " + data[6]);
        correct_answer = data[7];
    }

    /**
     * First step of answering: it remembers the letter and view, shows the confirm overlay and
     * locks all four answers so no second pick can be made. The yes button then calls
     * answer_confirm and the no button calls answer_cancel with the stored letter.
     */
    public void answer(String answer, View view) {
        this.answer = answer;
        pickedAnswerButton = view;

        LinearLayout confirm = (LinearLayout) findViewById(R.id.mask_layout);
        confirm.setVisibility(View.VISIBLE);

        switchAnswerButton(false);

        media.playSound(R.raw.answering, false);

        view.setAlpha(0.5f);
    }

    /**
     * Resolves the confirmed pick. It hides the overlay and any phone-a-friend text, then either
     * advances (levels 1–14), calls winning (level 15) or flashes the correct button and ends the
     * game with type 0.
     */
    public void answer_confirm(String answer) {
        LinearLayout confirm = (LinearLayout) findViewById(R.id.mask_layout);
        LinearLayout questionbox = (LinearLayout) findViewById(R.id.question_box);
        confirm.setVisibility(View.GONE);

        LinearLayout help = (LinearLayout) findViewById(R.id.help_layout);
        TextView help1 = (TextView) findViewById(R.id.help_text1);
        TextView help2 = (TextView) findViewById(R.id.help_text2);
        TextView help3 = (TextView) findViewById(R.id.help_text3);

        help.setVisibility(View.GONE);
        help1.setText("");
        help2.setText("");
        help3.setText("");

        int message_id = 0;

        if (answer.equalsIgnoreCase(correct_answer)) {
            // is_win blocks the lifelines in onClick during the pause before the next question;
            // play clears it again.
            is_win = true;
            // The countdown is hidden and given 31 seconds for the pause, and play sets the real
            // value for the next level.
            timer_value = 31;

            TextView txt_tmr = (TextView) findViewById(R.id.timer);
            txt_tmr.setVisibility(View.INVISIBLE);

            message_id = 0;
            // The displayed prize becomes the reward mapped to the level just answered, shown by
            // setUI on the next call to play.
            current_money = Constant.level_map_reward(current_level);

            if (current_level >= 10) safe_money = 1000000;
            else if (current_level >= 5) safe_money = 32000000;

            // Message 1 is shown after level 5, message 2 after level 10, and message 0 after any
            // other correct answer.
            if (current_level == 5) {
                message_id = 1;
            } else if (current_level == 10) {
                message_id = 2;
            }
            String message = Constant.message[message_id];

            media.FlashingAnimation(pickedAnswerButton);
            setMessageBox(message);
            final TextView tmr = (TextView) findViewById(R.id.timer);

            if (current_level < 15) {
                // Any clip still playing is stopped and released before a new MediaPlayer is
                // created. If the clip is not playing, the reference is just dropped, because its
                // completion listener has already released it.
                if (sound != null && sound.isPlaying()) {
                    sound.stop();
                    sound.reset();
                    sound.release();
                    sound = null;
                } else if (sound != null) sound = null;

                if (is_sound) {
                    sound = MediaPlayer.create(getApplicationContext(), R.raw.winning);
                    sound.start();
                    // The next question is loaded only when the winning clip completes, so the
                    // pause lasts as long as the clip; the silent path uses a fixed 5000 ms delay
                    // instead.
                    sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                            sound = null;
                            timer_value = 90;

                            tmr.setVisibility(View.VISIBLE);
                            questionbox.setVisibility(View.VISIBLE);

                            // current_level is the static field, still the level just answered, so
                            // this moves exactly one level up.
                            play(current_level + 1);
                        }
                    });
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sound = null;
                            timer_value = 90;
                            tmr.setVisibility(View.VISIBLE);
                            questionbox.setVisibility(View.VISIBLE);

                            play(current_level + 1);
                        }
                    }, 5000);
                }
            } else {
                winning();
            }
        } else {
            int correct_answer_id = 0;
            // Maps the letter to its button id. A letter outside a–d leaves the id at 0, which
            // skips the highlight but still ends the game.
            switch (correct_answer) {
                case "a":
                    correct_answer_id = R.id.answera;
                    break;
                case "b":
                    correct_answer_id = R.id.answerb;
                    break;
                case "c":
                    correct_answer_id = R.id.answerc;
                    break;
                case "d":
                    correct_answer_id = R.id.answerd;
                    break;
            }
            // Only highlight the right answer when it is one of the four buttons
            if (correct_answer_id != 0) {
                View targetView = findViewById(correct_answer_id);
                media.FlashingAnimation(targetView);

                pickedAnswerButton = findViewById(correct_answer_id);
            }
            game_over(current_level, 0,  false);
        }
    }

    /**
     * This undoes answer(): it hides the mask, unlocks the answers that 50:50 left and restores
     * the chosen button's alpha.
     */
    public void answer_cancel(String answer) {
        LinearLayout confirm = (LinearLayout) findViewById(R.id.mask_layout);
        confirm.setVisibility(View.GONE);
        switchAnswerButton(true);
        for (int id : new int[]{R.id.answera, R.id.answerb, R.id.answerc, R.id.answerd}) {
            if (((Button) findViewById(id)).getText().toString().equals(" ")) findViewById(id).setClickable(false);
        }
        media.playSound(R.raw.playing_loop, true);
        Button picked_answer;
        switch (answer) {
            case "a":
                picked_answer = (Button) findViewById(R.id.answera);
                picked_answer.setAlpha(1);
                break;
            case "b":
                picked_answer = (Button) findViewById(R.id.answerb);
                picked_answer.setAlpha(1);
                break;
            case "c":
                picked_answer = (Button) findViewById(R.id.answerc);
                picked_answer.setAlpha(1);
                break;
            case "d":
                picked_answer = (Button) findViewById(R.id.answerd);
                picked_answer.setAlpha(1);
                break;
        }
    }

    /**
     * Ends the game and picks the reward by cause. Type 1 (timeout): levels 1–5 keep
     * current_money, 6–10 get 1,000,000, above 10 get 32,000,000. Type 0 (wrong answer): levels
     * 1–5 get 0, 6–10 get 1,000,000, above 10 get 32,000,000. Type 2 (give up) keeps
     * current_money. For example, a wrong answer at level 7 gives message 4 and reward 1,000,000.
     * Any other type leaves the message empty and the reward 0.
     */
    public void game_over(int current_level, int gameover_type, final boolean isGiveUp) {
        media.stopSound();
        int message_id = -1;
        // Set before anything else so the timer task and onBackPressed stop acting on this game.
        is_game_over = true;
        int reward = 0;
        // Cancelling the task stops further ticks; the Timer itself is cancelled in onDestroy.
        task.cancel();

        if (gameover_type == 1) {
            if (current_level <= 10) {
                if (current_level > 5) {
                    message_id = 7;
                    reward = 1000000;
                } else {
                    message_id = 6;
                    reward = current_money;
                }
            } else {
                message_id = 8;
                reward = 32000000;
            }
        } else if (gameover_type == 0) {
            if (current_level > 10) {
                message_id = 5;
                reward = 32000000;
            } else if (current_level > 5) {
                message_id = 4;
                reward = 1000000;
            } else {
                message_id = 3;
                reward = 0;
            }
        } else if (gameover_type == 2) {
            message_id = 9;
            reward = current_money;
        }

        String message = message_id >= 0 ? Constant.message[message_id] : "";

        DB = new DbOperation(getApplicationContext());
        DB.open();
        int current_highscore = DB.getUserDataInt("highscore");
        DB.close();

        // The comparison uses <=, so a tie rewrites the same value; a stored high score of 0 with
        // reward 0 is written again as 0.
        if (current_highscore <= reward) {
            DB.open();
            DB.updateUserDataInt("highscore", reward);
            DB.close();
        }

        // Giving up shows the amount taken home
        if (gameover_type == 2) {
            message = message + Constant.int_to_str(reward);
        }

        setMessageBox(message);
        // Locks every answer and lifeline so nothing can be tapped during the 2 s before the
        // activity closes.
        deactivateUIs();

        if (is_sound) {
            if (sound != null && sound.isPlaying()) {
                sound.stop();
                sound.reset();
                sound.release();
                sound = null;
            } else if (sound != null) {
                sound = null;
            }

            sound = MediaPlayer.create(getApplicationContext(), R.raw.loosing);
            sound.start();
            sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    sound = null;

                }
            });
        }

        // After 2000 ms the interstitial is shown if one has loaded, and the activity finishes in
        // either branch of isGiveUp.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isGiveUp) {
                    if (interstitial != null) {
                        interstitial.show(PlayGame.this);
                    }
                    finish();
                } else {
                    if (interstitial != null) {
                        interstitial.show(PlayGame.this);
                    }
                    finish();
                }

            }
        }, 2000);
    }

    /**
     * Leaves the game screen inert: answers and lifelines become unclickable and the confirm
     * overlay is hidden, which also takes the yes/no buttons out of view.
     */
    private void deactivateUIs() {
        Button a = (Button) findViewById(R.id.answera);
        Button b = (Button) findViewById(R.id.answerb);
        Button c = (Button) findViewById(R.id.answerc);
        Button d = (Button) findViewById(R.id.answerd);
        Button yes = (Button) findViewById(R.id.yes_button);
        Button no = (Button) findViewById(R.id.no_button);

        ImageButton fifty = (ImageButton) findViewById(R.id.fifty);
        ImageButton phone = (ImageButton) findViewById(R.id.phone);
        ImageButton audience = (ImageButton) findViewById(R.id.audience);

        a.setClickable(false);
        b.setClickable(false);
        c.setClickable(false);
        d.setClickable(false);

        fifty.setClickable(false);
        phone.setClickable(false);
        audience.setClickable(false);

        LinearLayout confirm = (LinearLayout) findViewById(R.id.mask_layout);
        confirm.setVisibility(View.GONE);
    }

    /**
     * The path after a correct answer at level 15. The high score is set to 1,000,000,000 with no
     * comparison, and the activity closes after 15000 ms.
     */
    public void winning() {
        // As in game_over, the countdown stops so that it cannot end the finished game.
        is_game_over = true;
        task.cancel();
        LinearLayout l_wrapper = (LinearLayout) findViewById(R.id.message_layout);
        // The message panel itself is flashed here, instead of an answer button as in
        // answer_confirm.
        media.FlashingAnimation(l_wrapper);

        media.playSound(R.raw.winning, false);
        setMessageBox("SELAMAT! ANDA BERHASIL MENYELESAIKAN SEMUA PERTANYAAN! ANDA MEMBAWA PULANG HADIAH 1 MILYAR!");

        DB = new DbOperation(getApplicationContext());
        DB.open();
        int current_highscore = DB.getUserDataInt("highscore");
        DB.close();

        DB.open();
        DB.updateUserDataInt("highscore", 1000000000);
        DB.close();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 15000);
    }

    /**
     * Blanks two wrong answers according to the correct letter: a blanks B and C, b blanks A and
     * C, c blanks A and D, d blanks A and B. The blank text " " is also the marker that
     * answer_cancel checks to keep those buttons locked. An unknown letter leaves index -1 and
     * removes nothing.
     */
    private void help_fifty() {
        int correct_answer_index = -1;
        int chance = 1;

        // Hides the phone and audience panels first. setHelpAudi with 1 gives weight 1/10 = 0 by
        // integer division, so the bars are zeroed as well as hidden.
        setHelpBoxPhone("", "", "", true);
        setHelpAudi(chance, chance, chance, chance, true);
        this.helper_fifty = 1;

        final ImageButton fifty = (ImageButton) findViewById(R.id.fifty);
        Button a = (Button) findViewById(R.id.answera);
        Button b = (Button) findViewById(R.id.answerb);
        Button c = (Button) findViewById(R.id.answerc);
        Button d = (Button) findViewById(R.id.answerd);

        // setEnabled(false) is what keeps the button dead later, since play only restores
        // clickability.
        fifty.setImageResource(R.drawable.fifty_used);
        fifty.setClickable(false);
        fifty.setEnabled(false);
        setMessageBox("Anda menggunakan bantuan 50:50. Dua jawaban salah telah dihilangkan.");

        media.playSound(R.raw.fifty_fifty, false);

        switch (correct_answer) {
            case "a":
                correct_answer_index = 0;
                break;
            case "b":
                correct_answer_index = 1;
                break;
            case "c":
                correct_answer_index = 2;
                break;
            case "d":
                correct_answer_index = 3;
                break;
        }

        switch (correct_answer_index) {
            case 0:
                b.setText(" ");
                b.setClickable(false);
                c.setText(" ");
                c.setClickable(false);
                break;
            case 1:
                a.setText(" ");
                a.setClickable(false);
                c.setText(" ");
                c.setClickable(false);
                break;
            case 2:
                a.setText(" ");
                a.setClickable(false);
                d.setText(" ");
                d.setClickable(false);
                break;
            case 3:
                a.setText(" ");
                a.setClickable(false);
                b.setText(" ");
                b.setClickable(false);
                break;
        }

    }
    /**
     * Reads a row for this level and correct letter from DbOperation.getPhone. The letter in
     * column 7 chooses which of columns 3–6 is quoted, and the quote is shown with a percent sign
     * after it. If the letter is outside a–d, the letter and the value stay empty strings.
     */
    private void help_phone(final int current_level, final String correct_answer){
        int chance = 1;
        hideMessageBox();
        setHelpAudi(chance, chance, chance, chance, true);
        this.helper_phone = 1;

        ImageButton phone = (ImageButton) findViewById(R.id.phone);
        phone.setImageResource(R.drawable.phone_used);
        phone.setClickable(false);
        phone.setEnabled(false);
        setMessageBox("Anda menggunakan bantuan Phone a Friend. Waktu anda 30 detik.");

        DbOperation DB = new DbOperation(getApplicationContext());
        DB.open();

        String[] data = DB.getPhone(current_level, correct_answer);
        DB.close();
        String true_answer = "", true_answer_letter = "";

        // Column 7 is compared case-insensitively, as in answer_confirm.
        if (data[7].equalsIgnoreCase("a")){
            true_answer = data[3];
            true_answer_letter = "A";
        }else if(data[7].equalsIgnoreCase("b")){
            true_answer = data[4];
            true_answer_letter = "B";
        }else if(data[7].equalsIgnoreCase("c")){
            true_answer = data[5];
            true_answer_letter = "C";
        }else if(data[7].equalsIgnoreCase("d")){
            true_answer = data[6];
            true_answer_letter = "D";
        }

        setHelpBoxPhone("Teman : Saya pikir jawabannya " + true_answer_letter, "Anda : Kamu yakin?", "Teman : Saya yakin " + true_answer + "%", false);

        if(is_sound){
            if (sound != null && sound.isPlaying()) {
                sound.stop();
                sound.reset();
                sound.release();
                sound = null;
            } else if (sound != null) sound = null;

            sound = MediaPlayer.create(getApplicationContext(), R.raw.phone_a_friend);
            sound.start();

            // The friend's text stays on screen until the clip ends. The silent path clears it
            // after a fixed 5000 ms.
            sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    sound = null;
                    resetHelpBoxPhone();
                }
            });
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetHelpBoxPhone();
                }
            }, 5000);
        }
    }

    /**
     * Reads the same kind of row as help_phone and parses columns 3–6 as the percentages for A–D.
     * The bars appear only when the audience clip ends, or after 5000 ms without sound.
     * Integer.valueOf throws NumberFormatException if a column is not a whole number.
     */
    private void help_audience(final int current_level, final String correct_answer){
        hideMessageBox();
        setHelpBoxPhone("", "", "", true);

        ImageButton audience = (ImageButton) findViewById(R.id.audience);
        audience.setImageResource(R.drawable.audience_used);
        audience.setClickable(false);
        audience.setEnabled(false);
        this.helper_audience = 1;
        setMessageBox("Anda menggunakan bantuan Ask the Audience. Tunggu penonton menjawab.");

        DbOperation DB = new DbOperation(getApplicationContext());
        DB.open();

        String[] data = DB.getPhone(current_level, correct_answer);
        DB.close();
        // These locals are never reassigned, so the anonymous listener and Runnable below can
        // capture them.
        int a_chance = Integer.valueOf(data[3]);
        int b_chance = Integer.valueOf(data[4]);
        int c_chance = Integer.valueOf(data[5]);
        int d_chance = Integer.valueOf(data[6]);

        if(is_sound){
            if (sound != null && sound.isPlaying()) {
                sound.stop();
                sound.reset();
                sound.release();
                sound = null;
            } else if (sound != null) sound = null;

            sound = MediaPlayer.create(getApplicationContext(), R.raw.audience);
            sound.start();

            sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                    sound = null;
                    setHelpAudi(a_chance, b_chance, c_chance, d_chance, false);
                }
            });
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setHelpAudi(a_chance, b_chance, c_chance, d_chance, false);
                }
            }, 5000);
        }

    }

    /**
     * Toggles clickability of only the four answer buttons. Callers that need blanked 50:50
     * answers to stay locked re-apply that afterwards, as answer_cancel does.
     */
    private void switchAnswerButton(Boolean status) {
        Button a = (Button) findViewById(R.id.answera);
        Button b = (Button) findViewById(R.id.answerb);
        Button c = (Button) findViewById(R.id.answerc);
        Button d = (Button) findViewById(R.id.answerd);

        a.setClickable(status);
        b.setClickable(status);
        c.setClickable(status);
        d.setClickable(status);
    }

    private void setMessageBox(String message){
        LinearLayout l_wrapper = (LinearLayout) findViewById(R.id.message_layout);
        TextView message_box = (TextView) findViewById(R.id.message_text);
        l_wrapper.setVisibility(View.VISIBLE);
        message_box.setText(message);
    }
    private void hideMessageBox(){
        LinearLayout l_wrapper = (LinearLayout) findViewById(R.id.message_layout);
        TextView message_box = (TextView) findViewById(R.id.message_text);
        l_wrapper.setVisibility(View.GONE);
    }
    /**
     * Sets the three help lines and shows the panel. With clear true, the panel is hidden straight
     * away, so callers pass empty strings and true to clear it.
     */
    private void setHelpBoxPhone(String x1, String x2, String x3, boolean clear){
        LinearLayout help = (LinearLayout) findViewById(R.id.help_layout);
        TextView help1 = (TextView) findViewById(R.id.help_text1);
        TextView help2 = (TextView) findViewById(R.id.help_text2);
        TextView help3 = (TextView) findViewById(R.id.help_text3);

        help.setVisibility(View.VISIBLE);
        help1.setText(x1);
        help2.setText(x2);
        help3.setText(x3);

        if (clear) help.setVisibility(View.GONE);
    }
    /**
     * Each percentage becomes a layout weight by integer division by 10, so 45 becomes 4 and any
     * value under 10 becomes 0. Each label shows the raw percentage, and cleared true hides the
     * panel after it is filled.
     */
    private void setHelpAudi(int a, int b, int c, int d, boolean cleared){
        LinearLayout help = (LinearLayout) findViewById(R.id.audience_layout);
        TextView a_b = (TextView) findViewById(R.id.percent_a);
        TextView b_b = (TextView) findViewById(R.id.percent_b);
        TextView c_b = (TextView) findViewById(R.id.percent_c);
        TextView d_b = (TextView) findViewById(R.id.percent_d);

        LinearLayout.LayoutParams a_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, a / 10);
        LinearLayout.LayoutParams b_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, b / 10);
        LinearLayout.LayoutParams c_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, c / 10);
        LinearLayout.LayoutParams d_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, d / 10);

        a_b.setText(String.valueOf(a) + "%");
        a_b.setLayoutParams(a_g);
        b_b.setText(String.valueOf(b) + "%");
        b_b.setLayoutParams(b_g);
        c_b.setText(String.valueOf(c) + "%");
        c_b.setLayoutParams(c_g);
        d_b.setText(String.valueOf(d) + "%");
        d_b.setLayoutParams(d_g);

        help.setVisibility(View.VISIBLE);
        if (cleared) help.setVisibility(View.GONE);
    }

    /**
     * Puts the audience panel in a waiting state: every weight 0, every label "...", and the panel
     * left visible.
     */
    private void resetHelpAudi(){
        LinearLayout help = (LinearLayout) findViewById(R.id.audience_layout);
        TextView a_b = (TextView) findViewById(R.id.percent_a);
        TextView b_b = (TextView) findViewById(R.id.percent_b);
        TextView c_b = (TextView) findViewById(R.id.percent_c);
        TextView d_b = (TextView) findViewById(R.id.percent_d);

        LinearLayout.LayoutParams a_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        LinearLayout.LayoutParams b_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        LinearLayout.LayoutParams c_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        LinearLayout.LayoutParams d_g = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        a_b.setText("...");
        a_b.setLayoutParams(a_g);
        b_b.setText("...");
        b_b.setLayoutParams(b_g);
        c_b.setText("...");
        c_b.setLayoutParams(c_g);
        d_b.setText("...");
        d_b.setLayoutParams(d_g);

        help.setVisibility(View.VISIBLE);
    }

    private void resetHelpBoxPhone(){
        LinearLayout help = (LinearLayout) findViewById(R.id.help_layout);
        TextView help1 = (TextView) findViewById(R.id.help_text1);
        TextView help2 = (TextView) findViewById(R.id.help_text2);
        TextView help3 = (TextView) findViewById(R.id.help_text3);

        help.setVisibility(View.GONE);
        help1.setText("");
        help2.setText("");
        help3.setText("");
    }

    /**
     * Redraws the prize ladder for a level. It clears the background of all fifteen rows and
     * colours only the row for the given level red; a level outside 1–15 leaves no row
     * highlighted. It also shows current_money as "Rp " plus the Constant.int_to_str text, and
     * hides and empties the message, help and audience panels.
     */
    private void setUI(int current_level) {
        TextView level1 = (TextView) findViewById(R.id.txt_reward_level1);
        TextView level2 = (TextView) findViewById(R.id.txt_reward_level2);
        TextView level3 = (TextView) findViewById(R.id.txt_reward_level3);
        TextView level4 = (TextView) findViewById(R.id.txt_reward_level4);
        TextView level5 = (TextView) findViewById(R.id.txt_reward_level5);
        TextView level6 = (TextView) findViewById(R.id.txt_reward_level6);
        TextView level7 = (TextView) findViewById(R.id.txt_reward_level7);
        TextView level8 = (TextView) findViewById(R.id.txt_reward_level8);
        TextView level9 = (TextView) findViewById(R.id.txt_reward_level9);
        TextView level10 = (TextView) findViewById(R.id.txt_reward_level10);
        TextView level11 = (TextView) findViewById(R.id.txt_reward_level11);
        TextView level12 = (TextView) findViewById(R.id.txt_reward_level12);
        TextView level13 = (TextView) findViewById(R.id.txt_reward_level13);
        TextView level14 = (TextView) findViewById(R.id.txt_reward_level14);
        TextView level15 = (TextView) findViewById(R.id.txt_reward_level15);
        TextView current_reward = (TextView) findViewById(R.id.txt_reward_current);

        LinearLayout l_wrapper = (LinearLayout) findViewById(R.id.message_layout);
        LinearLayout h_wrapper = (LinearLayout) findViewById(R.id.help_layout);
        LinearLayout a_wrapper = (LinearLayout) findViewById(R.id.audience_layout);
        TextView message_box = (TextView) findViewById(R.id.message_text);
        TextView help1 = (TextView) findViewById(R.id.help_text1);
        TextView help2 = (TextView) findViewById(R.id.help_text2);
        TextView help3 = (TextView) findViewById(R.id.help_text3);

        level1.setBackgroundColor(Color.TRANSPARENT);
        level2.setBackgroundColor(Color.TRANSPARENT);
        level3.setBackgroundColor(Color.TRANSPARENT);
        level4.setBackgroundColor(Color.TRANSPARENT);
        level5.setBackgroundColor(Color.TRANSPARENT);
        level6.setBackgroundColor(Color.TRANSPARENT);
        level7.setBackgroundColor(Color.TRANSPARENT);
        level8.setBackgroundColor(Color.TRANSPARENT);
        level9.setBackgroundColor(Color.TRANSPARENT);
        level10.setBackgroundColor(Color.TRANSPARENT);
        level11.setBackgroundColor(Color.TRANSPARENT);
        level12.setBackgroundColor(Color.TRANSPARENT);
        level13.setBackgroundColor(Color.TRANSPARENT);
        level14.setBackgroundColor(Color.TRANSPARENT);
        level15.setBackgroundColor(Color.TRANSPARENT);

        String reward = "Rp " + Constant.int_to_str(current_money);
        current_reward.setText(reward);

        l_wrapper.setVisibility(View.GONE);
        h_wrapper.setVisibility(View.GONE);
        a_wrapper.setVisibility(View.GONE);

        message_box.setText("");
        help1.setText("");
        help2.setText("");
        help3.setText("");

        switch (current_level) {
            case 1:
                level1.setBackgroundColor(Color.RED);
                break;
            case 2:
                level2.setBackgroundColor(Color.RED);
                break;
            case 3:
                level3.setBackgroundColor(Color.RED);
                break;
            case 4:
                level4.setBackgroundColor(Color.RED);
                break;
            case 5:
                level5.setBackgroundColor(Color.RED);
                break;
            case 6:
                level6.setBackgroundColor(Color.RED);
                break;
            case 7:
                level7.setBackgroundColor(Color.RED);
                break;
            case 8:
                level8.setBackgroundColor(Color.RED);
                break;
            case 9:
                level9.setBackgroundColor(Color.RED);
                break;
            case 10:
                level10.setBackgroundColor(Color.RED);
                break;
            case 11:
                level11.setBackgroundColor(Color.RED);
                break;
            case 12:
                level12.setBackgroundColor(Color.RED);
                break;
            case 13:
                level13.setBackgroundColor(Color.RED);
                break;
            case 14:
                level14.setBackgroundColor(Color.RED);
                break;
            case 15:
                level15.setBackgroundColor(Color.RED);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The lifeline branches also require !is_win, so none of them can start between a correct
        // answer and the next question.
        int index = view.getId();
        if (index == R.id.answera) {
            answer("a", view);
        } else if (index == R.id.answerb) {
            answer("b", view);
        } else if (index == R.id.answerc) {
            answer("c", view);
        } else if (index == R.id.answerd) {
            answer("d", view);
        } else if (index == R.id.yes_button) {
            // Both confirm buttons act on the letter stored by the last answer call, not on
            // anything read from the view.
            answer_confirm(answer);
        } else if (index == R.id.no_button) {
            answer_cancel(answer);
        } else if (index == R.id.fifty) {
            if (helper_fifty == 0 && !is_win) help_fifty();
        } else if (index == R.id.phone) {
            if (helper_phone == 0 && !is_win) help_phone(current_level, correct_answer);
        } else if (index == R.id.audience) {
            if (helper_audience == 0 && !is_win) help_audience(current_level, correct_answer);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer ends its background thread; game_over and winning only cancel the
        // task.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Back press is consumed without finishing the activity. While a game is running, it asks for
     * confirmation, and "Ya" ends the game as type 2 (give up), keeping current_money. After the
     * game ends or a correct answer is pending, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!is_game_over && !is_win) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Menyerah?");
            dialog.setMessage("yakin ingin menyerah?");
            dialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    game_over(current_level, 2,  true);
                }
            });
            dialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
    }
}
