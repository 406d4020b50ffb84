/*
 * Steps through the start-up screens under Robolectric and checks what each one leaves behind: the
 * intro's window, ads and permissions, the splash timing and sound setting, the update check
 * against a local HTTP server, the agreement's session values and the menu's highscore. Background
 * tasks wait in App.tasks until App.run lets them go, and screens are read from the intents the
 * app starts, so each test moves through them in order.
 */
package com.velraria.mid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.sun.net.httpserver.HttpServer;
import com.velraria.mid.ui.MainMenu;
import com.velraria.mid.ui.PlayGame;
import com.velraria.mid.utils.Constant;
import com.velraria.mid.utils.DbOperation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.Arrays;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Preferences that the start-up screens write version, agreement and user_id into.
     */
    SharedPreferences session = context.getSharedPreferences("session", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        App.setUp();
    }

    @Test
    public void introSetsUpAdsAsksPermissionsAndOpensSplashWhateverTheAnswer() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue((intro.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(Arrays.asList(Constant.admob_device_ids), MobileAds.getRequestConfiguration().getTestDeviceIds());
        assertEquals(123, shadowOf(intro).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(intro).getLastRequestedPermission().requestedPermissions);
        // Back while the permission request is open must not close the intro; only the permission
        // result does, even an empty one as below.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        intro.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertTrue(intro.isFinishing());
        App.next(Splash.class);
    }

    @Test
    public void splashTurnsSoundOnAndGoesOnAfterOneSecondOrAtOnceOnReturn() {
        SharedPreferences datas = context.getSharedPreferences("datas", Context.MODE_PRIVATE);
        // Sound is switched off first so the check below shows the splash turning it on.
        datas.edit().putBoolean("sound", false).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(datas.getBoolean("sound", false));
        // After 800 ms no screen is open yet; 200 ms later, one second in all, the splash finishes
        // and opens SplashAcivity.
        App.idle(800);
        assertNull(App.next());
        App.idle(200);
        assertTrue(splash.isFinishing());
        App.next(SplashAcivity.class);

        // Pausing and resuming opens SplashAcivity at once, with no idle time.
        Robolectric.buildActivity(Splash.class).setup().pause().resume();
        App.next(SplashAcivity.class);
    }

    @Test
    public void firstLaunchLoadsQuestionsThenTheServersUpdateAndOpensAgreement() throws Exception {
        // Port 0 lets the system pick a free port. The static address is rewritten to that port
        // and restored in finally, so later tests see the original.
        HttpServer server = UpdateServer.start(0, Paths.get("stubs/server/updates"));
        String address = Constant.server_update;
        Constant.server_update = "http://localhost:" + server.getAddress().getPort() + "/update?version=";
        try {
            SplashAcivity splash = Robolectric.buildActivity(SplashAcivity.class).setup().get();
            assertEquals("Cek Update Pertanyaan...", ((TextView) splash.findViewById(R.id.status_text)).getText().toString());
            // Runs the update task held back by App.setUp's executor, then what it posts to the
            // main thread.
            App.run();
            App.next(Agreement.class);
            // Version is 2 after the server's update; the default 0 makes a missing value fail.
            assertEquals(2, session.getInt("version", 0));
        } finally {
            Constant.server_update = address;
            server.stop(0);
        }
        // Read-only check once the screens are done: rows 101 and 102 exist, and each of the 15
        // levels has at least one question.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("mid.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "questions", "question_id = ? AND level = ?", new String[]{"101", "1"}));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "answers", "answer_id = ?", new String[]{"102"}));
        for (int level = 1; level <= 15; level++) {
            assertTrue(DatabaseUtils.queryNumEntries(db, "questions", "level = ?", new String[]{"" + level}) > 0);
        }
        db.close();
    }

    @Test
    public void serverDownStillGoesOnKeepsVersionAndStoresUserId() {
        // With agreement already stored, the start leads to MainMenu instead of Agreement. No
        // server is started here, so the update fails, version stays 1 and user_id 42 still
        // reaches user_data as uid.
        session.edit().putBoolean("agreement", true).putLong("user_id", 42).commit();
        Robolectric.buildActivity(SplashAcivity.class).setup();
        App.run();
        App.next(MainMenu.class);
        assertEquals(1, session.getInt("version", 0));
        DbOperation db = new DbOperation(context);
        db.open();
        assertEquals(42, db.getUserDataInt("uid"));
        db.close();
    }

    @Test
    public void backDuringTheUpdateCheckOpensNoScreen() {
        // Back during the check means that, after the task runs, no next screen is started.
        Robolectric.buildActivity(SplashAcivity.class).setup().get().onBackPressed();
        App.run();
        assertNull(App.next());
    }

    @Test
    public void agreeStoresAgreementAndKeepsAnExistingIdAndOutCloses() {
        Agreement agreement = Robolectric.buildActivity(Agreement.class).setup().get();
        // button1 is agree: it sets agreement, gives a positive user_id and opens MainMenu.
        agreement.findViewById(R.id.button1).performClick();
        assertTrue(session.getBoolean("agreement", false));
        assertTrue(session.getLong("user_id", 0) > 0);
        App.next(MainMenu.class);

        // An id that is already stored stays as it is.
        session.edit().putLong("user_id", 7).commit();
        Robolectric.buildActivity(Agreement.class).setup().get().findViewById(R.id.button1).performClick();
        assertEquals(7, session.getLong("user_id", 0));

        agreement = Robolectric.buildActivity(Agreement.class).setup().get();
        // Takes the MainMenu left pending by the second agree, so the null below reflects only
        // what button2 does.
        App.next();
        agreement.findViewById(R.id.button2).performClick();
        assertTrue(agreement.isFinishing());
        assertNull(App.next());
    }

    @Test
    public void mainMenuShowsTheHighscoreFreshOnReturnAndPlayOpensTheGame() {
        // A fresh start stops at Agreement, since nothing has been agreed to yet.
        assertEquals(Agreement.class, App.start().getClass());
        ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
        TextView highscore = menu.get().findViewById(R.id.highscore);
        // The highscore row starts at 0 when the database is created.
        assertEquals("Rp 0", highscore.getText().toString());
        DbOperation db = new DbOperation(context);
        db.open();
        db.updateUserDataInt("highscore", 2000000);
        db.close();
        // Pause and resume make onResume read again; 2000000 shows as "2.000.000" with German
        // grouping.
        menu.pause().resume();
        assertEquals("Rp 2.000.000", highscore.getText().toString());
        menu.get().findViewById(R.id.play_button).performClick();
        // Read from the menu's shadow rather than App.next, so PlayGame is only asked for, not
        // built.
        assertEquals(PlayGame.class.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
