package com.velraria.mid;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import updateserver.UpdateServer;

/**
 * Starts the app from IntroActivity under Robolectric, with the update server stand-in on the port
 * that Constant.server_update names, and tells which screen it reaches. Not a test: run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = UpdateServer.start(8085, Paths.get("stubs/server/updates"));
        try {
            App.setUp();
            Activity screen = App.start();
            assertNotNull(screen);
            System.out.println("Started from IntroActivity; now showing " + screen.getClass().getSimpleName()
                    + ", next question version " + screen.getSharedPreferences("session", Context.MODE_PRIVATE).getInt("version", 1));
        } finally {
            server.stop(0);
        }
    }
}
