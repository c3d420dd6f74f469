/*
 * Robolectric tests for the home screen and the screens it leads to: the app grid, feature tiles,
 * gallery, rating dialog, privacy page, More Apps, the settings list and the ad fallbacks. Each
 * test builds MainActivity afresh with start(). It then checks which fragment sits in
 * R.id.MainContainer, which intents were started and what the views show. Tests that need the app
 * list point the http proxy properties at a local AppListServer. tearDown resets those properties,
 * the static Common list and AdServer.fill, because all three are global and would carry over into
 * the next test.
 */
package com.fenrenix.camera.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.facebook.ads.AdError;
import com.fenrenix.camera.R;
import com.fenrenix.camera.Utils.CommonUtilities;
import com.fenrenix.camera.activities.*;
import com.fenrenix.camera.adapter.DatabaseAdapter;
import com.fenrenix.camera.bean.AppDataBeans;
import com.fenrenix.camera.exit.SettingActivity;
import com.fenrenix.camera.exit.services.Common;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import standin.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private MainActivity activity;
    private HttpServer server;

    @After
    public void tearDown() {
        AdServer.fill = false;
        Common.allAppsArrayList.clear();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    private MainActivity start() {
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due; 0 runs only
        // the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment shown(FragmentActivity screen) {
        // Idles first, so pending fragment transactions are committed before the container is
        // looked up.
        idle(0);
        return screen.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private static Intent started() {
        // Pops the oldest started intent that has not been read yet and gives null once none are
        // left, so each call sees the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startShowsHome() {
        assertTrue(shown(start()) instanceof MainFragment);
    }

    private RecyclerView gridServedFrom(Path apps) throws Exception {
        server = AppListServer.start(0, apps);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return grid();
    }

    private RecyclerView grid() throws Exception {
        RecyclerView grid = start().findViewById(R.id.recycle_view);
        // The same wait as in StartApp: at most 150 rounds of 20 ms looper time plus 20 ms of
        // sleep, about 6 s in all.
        for (int i = 0; i < 150 && grid.getAdapter().getItemCount() == 0; i++) {
            idle(20);
            Thread.sleep(20);
        }
        return grid;
    }

    @Test
    public void gridFillsInThreeColumnsAndTapOpensStoreLink() throws Exception {
        Path apps = Files.createTempFile("apps", ".txt");
        // One app per line, written as name, tab, link.
        Files.write(apps, "A\tmarket://a\nB\tmarket://b\nC\tmarket://c\nD\tmarket://d\n".getBytes());
        RecyclerView grid = gridServedFrom(apps);
        assertEquals(4, grid.getAdapter().getItemCount());
        // With three columns, items 0 and 2 share the first row and item 3 starts the second row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
        assertEquals("B", ((TextView) grid.getChildAt(1)).getText().toString());
        grid.getChildAt(1).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://b", view.getDataString());
    }

    @Test
    public void serverErrorOrEmptyAnswerLeavesGridEmpty() throws Exception {
        // A list file that does not exist must leave the grid empty. Afterwards the list path is
        // replaced by a handler that answers 200 with no body.
        assertEquals(0, gridServedFrom(Paths.get("target/no-apps.txt")).getAdapter().getItemCount());
        // removeContext throws if nothing is registered at that path, so this line also checks
        // which path the server serves.
        server.removeContext("/api/getApplication");
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // grid() builds a new MainActivity but keeps the proxy settings from the first half of the
        // test.
        assertEquals(0, grid().getAdapter().getItemCount());
    }

    @Test
    public void featureTileOpensImagePicker() {
        start();
        tap(R.id.ll_HandBlur);
        // Cat and counter are static on MainActivity; Cat, expected to be 2, becomes the image
        // picker's request code.
        assertEquals(2, MainActivity.Cat);
        assertEquals(4, MainActivity.counter);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    @Test
    public void myGalleryShowsPicturesAndBackReturnsHome() throws Exception {
        start();
        GalleryView gallery = Robolectric.buildActivity(GalleryView.class).setup().get();
        // No pictures exist yet, so the grid's empty view is visible.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.gallery_empty).getVisibility());
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Two empty files: listFiles counts them even though they decode to no bitmap, so the grid
        // is expected to have 2 entries.
        assertTrue(new File(pictures, "a.jpg").createNewFile() && new File(pictures, "b.jpg").createNewFile());
        tap(R.id.ll_MyGallery);
        assertTrue(activity.isFinishing());
        // Builds the gallery from the intent the My Gallery tap started.
        gallery = Robolectric.buildActivity(GalleryView.class, started()).setup().get();
        assertEquals(2, ((GridView) gallery.findViewById(R.id.gallery_grid)).getCount());
        gallery.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void rateUsDialogClosesOrOpensStorePage() {
        start();
        tap(R.id.ll_RateUs);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // "Later" only dismisses the dialog, so no intent may have been started.
        assertNull(started());
        tap(R.id.ll_RateUs);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // "Rate" builds the store details link from the package name, here com.fenrenix.camera.
        assertEquals("market://details?id=com.fenrenix.camera", started().getDataString());
    }

    @Test
    public void privacyPageReportsErrorsAndBackReturnsHome() {
        start();
        tap(R.id.ic_privacy);
        WebView web = shown(activity).getView().findViewById(R.id.webView);
        assertEquals("https://sites.google.com/view/sample-policy-page/home", shadowOf(web).getLastLoadedUrl());
        // Fires the page's error callback by hand. The description "offline" is expected both in a
        // toast prefixed "Oh no! " and as the message of an alert dialog.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "x");
        assertEquals("Oh no! offline", ShadowToast.getTextOfLatestToast());
        assertEquals("offline", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void moreAppsOpensStoreOrSettingActivity() {
        start();
        tap(R.id.ll_MoreApp);
        // With the shared list empty, More Apps opens the store's developer search page.
        assertEquals("market://search?q=pub:Fenrenix", started().getDataString());
        // One entry in Common.allAppsArrayList switches More Apps to finishing home and starting
        // SettingActivity with the extra "Exit Dialog" = "OnClick"; tearDown clears the list
        // again.
        Common.allAppsArrayList.add(new AppDataBeans("A", "a", "2020-01-01"));
        tap(R.id.ll_MoreApp);
        assertTrue(activity.isFinishing());
        Intent intent = started();
        assertEquals("OnClick", intent.getStringExtra("Exit Dialog"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(shown(settings) instanceof SettingFragment);
        settings.onBackPressed();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void settingsListsTodaysThenOlderAppsReversed() {
        start();
        SQLiteDatabase db = new DatabaseAdapter(activity).getWritableDatabase();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Rows are inserted out of date order. By id, today's rows are A then B and the older rows
        // are C then D. Today's entries followed by the older ones give ABCD, and the test expects
        // that list reversed: DCBA.
        for (String[] row : new String[][]{{"A", today}, {"C", "2020-01-01"}, {"B", today}, {"D", "2020-01-02"}}) {
            db.execSQL("INSERT INTO apps (name, package, date) VALUES (?, ?, ?)", new Object[]{row[0], "p", row[1]});
        }
        tap(R.id.ic_setting);
        ListView list = shown(activity).getView().findViewById(R.id.listView);
        String names = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Passing a null convertView builds a fresh row for every position, so each name is
            // read even if the ListView has not laid that row out.
            names += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtName)).getText();
        }
        assertEquals("DCBA", names);
    }

    @Test
    public void emptySettingsListAndAddButtonReturnsHome() {
        start();
        tap(R.id.ic_setting);
        View settings = shown(activity).getView();
        assertEquals(0, ((ListView) settings.findViewById(R.id.listView)).getCount());
        // The add button is expected to bring the home fragment straight back into the container.
        settings.findViewById(R.id.imgButtonAdd).performClick();
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void homeBannerFallsBackToAdMob() {
        start();
        // fill is switched on only after start(). After 300 ms the banner container's first child
        // must be the Google AdView, not the Facebook one.
        AdServer.fill = true;
        idle(300);
        ViewGroup banner = activity.findViewById(R.id.adViewContainer);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void homeInterstitialFallsBackToAdMobOnce() {
        start();
        idle(300);
        MainFragment home = (MainFragment) shown(activity);
        // Keeps the Google interstitial so that, after a Facebook error, the test can check that
        // the same object is still in place and was not loaded again.
        InterstitialAd adMob = home.interstitial;
        assertNotNull(adMob);
        // Calls the home fragment's Facebook listener directly with an error. The interstitial
        // placement id is what lets the callback tell this ad apart from the banner and native
        // ads.
        home.onError(new com.facebook.ads.InterstitialAd(activity, CommonUtilities.BG_Intertitial_KEY), new AdError());
        assertSame(adMob, home.interstitial);
    }

    @Test
    public void settingInterstitialFallsBackToFacebookOnce() {
        start();
        tap(R.id.ic_setting);
        SettingFragment settings = (SettingFragment) shown(activity);
        // Captured before the ads can answer. After idling, a Facebook interstitial must exist
        // while the Google one is still the same object.
        InterstitialAd adMob = settings.interstitial;
        idle(300);
        assertNotNull(settings.interstitialAd);
        assertSame(adMob, settings.interstitial);
    }
}
