/*
 * Runs the app under Robolectric against a local HTTP server that serves the app list, then
 * replays the taps named in the tap property. The http proxy properties point at that server, so
 * plain-http requests from the app reach it. Each tap may start activities: those inside the app
 * are built with their intent and become the current screen, and those leaving the app are only
 * printed. Finally the screen's texts are printed, and its window is saved as target/screen.png
 * with any showing dialog drawn centred on top.
 */
package com.fenrenix.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenix.camera.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import standin.AppListServer;

import static org.robolectric.Shadows.shadowOf;

/** The start, doing the phone's part: see README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the list file is stubs/apps.txt unless the apps
        // property names another.
        HttpServer server = AppListServer.start(0, Paths.get(System.getProperty("apps", "stubs/apps.txt")));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycle_view);
        // Waits at most 150 rounds of about 40 ms (20 ms of looper time plus 20 ms of real sleep),
        // about 6 s, for the grid to fill. An empty or failed list simply runs the loop out.
        for (int i = 0; i < 150 && grid.getAdapter().getItemCount() == 0; i++) {
            idle();
        }
        // Stopped once the grid has filled or the wait has run out, so any later request to it
        // finds no server.
        server.stop(0);
        // The tap property holds comma-separated id names, e.g. "ll_RateUs,ll_MoreApp"; blank
        // pieces from stray commas are skipped.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // Each name is looked up as an id resource in the app's package, so it must match an
            // id declared there.
            screen.findViewById(screen.getResources().getIdentifier(tap.trim(), "id", screen.getPackageName())).performClick();
            idle();
            Intent intent;
            // Drains every intent the tap started. An intent without a component is meant for
            // another app, such as the store or the picker, and is only printed. Otherwise the
            // named activity is built with that intent and becomes the screen later taps act on.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() == null) {
                    System.out.println("Intent leaving the app: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
                } else {
                    screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    idle();
                }
            }
        }
        System.out.println("Screen: " + screen.getTitle());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);
        // Sized to the decor's laid-out size. NATIVE graphics mode lets draw() render real pixels
        // into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(dialogView);
            // Centres the dialog; e.g. a 1080-wide decor and a 900-wide dialog shift it right by
            // (1080 - 900) / 2 = 90 pixels.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() throws InterruptedException {
        // Runs the main-looper tasks that fall due in the next 20 ms, then sleeps so that work on
        // other threads can progress and post its results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    private static void printTexts(View view) {
        // Prints only shown TextViews with text, in depth-first order; buttons are included
        // because they are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
