/*
 * Plays whole games under Robolectric from the main menu and checks the game screen's rules:
 * confirming answers, rewards per level, the three ways a game ends, the highscore kept on the
 * menu, the countdown, and the 50:50, phone and audience help. setUp agrees once and keeps the
 * menu. Each play call opens a new game from that menu, stops the game's own timer and lets the
 * test tick it by hand. The right answer is found by reading the shown question's row straight
 * from mid.db.
 */
package com.velraria.mid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velraria.mid.App;
import com.velraria.mid.R;
import com.velraria.mid.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
    /**
     * Buttons in A-D order, so an index here is the letter's position in "abcd".
     */
    static final int[] ANSWERS = {R.id.answera, R.id.answerb, R.id.answerc, R.id.answerd};
    Context context = RuntimeEnvironment.getApplication();
    MainMenu menu;
    PlayGame game;

    @Before
    public void setUp() {
        App.setUp();
        // App.start lands on Agreement; button1 agrees and opens the menu.
        App.start().findViewById(R.id.button1).performClick();
        menu = App.next(MainMenu.class);
    }

    /** A game from the main menu's play button; its own countdown stops after the first tick, the test ticks on. */
    void play(boolean sound) throws InterruptedException {
        context.getSharedPreferences("datas", Context.MODE_PRIVATE).edit().putBoolean("sound", sound).commit();
        menu.findViewById(R.id.play_button).performClick();
        game = App.next(PlayGame.class);
        // The game's java.util.Timer runs in real time, so the loop sleeps and idles the main
        // looper until the first tick has replaced "31".
        while (text(R.id.timer).equals("31")) {
            Thread.sleep(5);
            App.idle(0);
        }
        // Cancelling the static task stops further ticks; tick() then runs it by hand.
        PlayGame.task.cancel();
    }

    String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The shown question's column in the database. */
    String row(String column) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("mid.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The shown question text picks the row; if two rows had the same text, the first one
        // would be read.
        try (Cursor c = db.rawQuery("SELECT " + column + " FROM questions WHERE question = ?", new String[]{text(R.id.question)})) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    int correct() {
        // Expects a lowercase letter; any other value gives -1.
        return "abcd".indexOf(row("correct_answer"));
    }

    void answer(int index) {
        game.findViewById(ANSWERS[index]).performClick();
        game.findViewById(R.id.yes_button).performClick();
    }

    /**
     * pause is main-looper time that lets the next question load before the next answer.
     */
    void climb(int levels, int pause) {
        for (int i = 0; i < levels; i++) {
            answer(correct());
            App.idle(pause);
        }
    }

    void tick(int times) {
        // Ticks run on the test thread, then idling applies what they posted.
        for (int i = 0; i < times; i++) PlayGame.task.run();
        App.idle(0);
    }

    String highscore() {
        // Calling onResume directly re-reads the highscore from the database, so the menu shows
        // what the game stored.
        menu.onResume();
        return ((TextView) menu.findViewById(R.id.highscore)).getText().toString();
    }

    boolean highlighted(int id) {
        View level = game.findViewById(id);
        // A level counts as highlighted only with a plain red ColorDrawable background.
        return level.getBackground() instanceof ColorDrawable && ((ColorDrawable) level.getBackground()).getColor() == Color.RED;
    }

    @Test
    public void rightAnswerConfirmedPaysAndLoadsTheNextLevel() throws Exception {
        play(false);
        assertEquals("1", row("level"));
        assertTrue(text(R.id.answera).startsWith("A: ") && text(R.id.answerd).startsWith("D: "));
        assertTrue(highlighted(R.id.txt_reward_level1));
        tick(1);
        // One tick leaves 60 at level 1; at level 2 one tick leaves 63.
        assertEquals("60", text(R.id.timer));

        View mask = game.findViewById(R.id.mask_layout);
        View right = game.findViewById(ANSWERS[correct()]);
        right.performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertFalse(right.isClickable());
        // No hides the mask and makes the answer clickable again without answering.
        game.findViewById(R.id.no_button).performClick();
        assertEquals(View.GONE, mask.getVisibility());
        assertTrue(right.isClickable());

        answer(correct());
        assertEquals(Constant.message[0], text(R.id.message_text));
        App.idle(5000);
        assertEquals("2", row("level"));
        assertTrue(highlighted(R.id.txt_reward_level2));
        assertFalse(highlighted(R.id.txt_reward_level1));
        assertEquals("Rp 50.000", text(R.id.txt_reward_current));
        tick(1);
        assertEquals("63", text(R.id.timer));
    }

    @Test
    public void wrongAnswerEndsTheGameAndClosesAfterTwoSeconds() throws Exception {
        play(true);
        // (correct + 1) % 4 is always a wrong answer; for example, 3 becomes 0.
        answer((correct() + 1) % 4);
        assertEquals(Constant.message[3], text(R.id.message_text));
        assertFalse(game.findViewById(R.id.answera).isClickable());
        assertEquals("Rp 0", highscore());
        App.idle(2000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameOverPaysByHowItEndsAndKeepsTheHigherHighscore() throws Exception {
        play(false);
        // Five right answers, then a wrong one at level 6, pays the safe 1.000.000, which is level
        // 5's reward.
        climb(5, 5000);
        answer((correct() + 1) % 4);
        assertEquals(Constant.message[4], text(R.id.message_text));
        assertEquals("Rp 1.000.000", highscore());

        play(false);
        // 62 ticks bring the clock to 0. One more ends the game on time with nothing won yet, and
        // the higher highscore is kept.
        tick(62);
        assertEquals("0", text(R.id.timer));
        tick(1);
        assertEquals(Constant.message[6], text(R.id.message_text));
        assertEquals("Rp 1.000.000", highscore());

        play(false);
        climb(1, 5000);
        game.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Menyerah?", shadowOf(dialog).getTitle().toString());
        // Giving up after one level pays level 1's 50000, appended to the give-up text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(0);
        assertEquals(Constant.message[9] + "50.000", text(R.id.message_text));
        assertEquals("Rp 1.000.000", highscore());
        App.idle(2000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void rightAnswerAtLevelFifteenWinsTheBillion() throws Exception {
        play(true);
        climb(14, 1000);
        assertTrue(highlighted(R.id.txt_reward_level15));
        answer(correct());
        assertTrue(text(R.id.message_text).startsWith("SELAMAT!"));
        assertEquals("Rp 1.000.000.000", highscore());
        // After the win, 32 more ticks leave the winning text in place.
        tick(32);
        assertTrue(text(R.id.message_text).startsWith("SELAMAT!"));
        App.idle(15000);
        assertTrue(game.isFinishing());
    }

    /**
     * java.util.Timer.schedule throws IllegalStateException once the timer is cancelled, so the
     * expected exception shows that recreate cancelled the old timer.
     */
    @Test(expected = IllegalStateException.class)
    public void theCountdownTimerStopsWhenTheScreenIsRecreated() throws Exception {
        play(false);
        Timer timer = game.timer;
        game.recreate();
        App.idle(0);
        timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0);
    }

    @Test
    public void fiftyBlanksTwoWrongAnswersOnceAGame() throws Exception {
        play(false);
        int right = correct();
        // Indexed by the right answer, these are the two wrong answers the 50:50 blanks; for
        // example, right C (2) blanks A and D.
        int[][] blanked = {{1, 2}, {0, 2}, {0, 3}, {0, 1}};
        ImageButton fifty = game.findViewById(R.id.fifty);
        fifty.performClick();
        for (int i : blanked[right]) {
            assertEquals(" ", text(ANSWERS[i]));
            assertFalse(game.findViewById(ANSWERS[i]).isClickable());
        }
        assertTrue(text(ANSWERS[right]).length() > 3);
        assertEquals(R.drawable.fifty_used, shadowOf(fifty.getDrawable()).getCreatedFromResId());
        assertEquals("Anda menggunakan bantuan 50:50. Dua jawaban salah telah dihilangkan.", text(R.id.message_text));
        climb(1, 5000);
        // Once the next level has loaded, the 50:50 stays disabled.
        assertFalse(fifty.isEnabled());
    }

    @Test
    public void phoneAFriendNamesTheRightLetterUntilFiveSecondsPass() throws Exception {
        play(false);
        answer(correct());
        // Pressed during the 5 s pause after an answer, phone shows nothing.
        game.findViewById(R.id.phone).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.help_layout).getVisibility());
        App.idle(5000);

        game.findViewById(R.id.phone).performClick();
        assertEquals("Teman : Saya pikir jawabannya " + "ABCD".charAt(correct()), text(R.id.help_text1));
        Matcher sure = Pattern.compile("Teman : Saya yakin (\\d+)%").matcher(text(R.id.help_text3));
        // 40 is the lowest share getPhone can give the right letter, because the rest is at most
        // 20 + 2*15 + 10 = 60.
        assertTrue(sure.matches() && Integer.parseInt(sure.group(1)) >= 40);
        App.idle(5000);
        // Five seconds later the help hides and its text is cleared.
        assertEquals(View.GONE, game.findViewById(R.id.help_layout).getVisibility());
        assertEquals("", text(R.id.help_text1));
    }

    @Test
    public void audienceShowsFourBarsAfterTheClip() throws Exception {
        play(true);
        game.findViewById(R.id.audience).performClick();
        // App.setUp gives every clip 1000 ms, so the bars show once it ends.
        App.idle(1000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.audience_layout).getVisibility());
        int[] bars = {R.id.percent_a, R.id.percent_b, R.id.percent_c, R.id.percent_d};
        int sum = 0, right = Integer.parseInt(text(bars[correct()]).replace("%", ""));
        for (int bar : bars) {
            int percent = Integer.parseInt(text(bar).replace("%", ""));
            sum += percent;
            assertTrue(percent <= right);
            // Bar weight is the percent divided by 10 in whole numbers; for example, 68% gives 6.
            assertEquals(percent / 10, ((LinearLayout.LayoutParams) game.findViewById(bar).getLayoutParams()).weight, 0);
        }
        assertEquals(100, sum);
    }
}
