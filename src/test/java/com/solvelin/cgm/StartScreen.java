/*
 * Skipped by Assume unless the start system property is true. It signs in the user the local HTTP
 * server names as current, starts MainActivity and waits a second for network answers. It then
 * walks the window's view tree to gather visible texts and records whether the personal-center tab
 * has a badge. Drawing the screen into a PNG is attempted last, and a failure there is reported
 * without failing the run.
 */
package com.solvelin.cgm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvelin.stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.RetrofitClient;
import unnamed.Screens;
import unnamed.UserSession;

/**
 * The start command (README, "Start"), not a test: runs the launcher under Robolectric with the
 * server stand-in, prints the screen's visible texts and writes them to target/start-screen.txt,
 * and the screen, where Robolectric's native graphics can draw it, to target/start-screen.png.
 * Runs only with -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue(Boolean.getBoolean("start"));
        StubServer server = new StubServer();
        RetrofitClient.setBaseUrl(server.start());
        // The session user is the one the server reports under currentUserId, so the launcher
        // loads that user's data.
        UserSession.setUserId(server.get("currentUserId").getAsString());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server's answers arrive on OkHttp's threads
        Screens.settle(1000);
        // The decor view is the window's root, so both the text walk and the picture cover the
        // whole screen.
        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        texts.append("[red dot on the tab \"").append(activity.personalCenterTab.getText()).append("\": ")
                .append(activity.personalCenterTab.getBadge() != null ? "shown" : "hidden").append("]\n");
        System.out.print(texts);
        // Creates target if it is missing; both output files are overwritten on each run.
        new File("target").mkdirs();
        Files.write(new File("target/start-screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("picture: target/start-screen.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no picture: " + e);
        }
        server.stop();
    }

    /**
     * Depth-first in child order: a view that is not shown ends its whole subtree, an empty
     * TextView adds nothing, and each non-empty text adds one line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
