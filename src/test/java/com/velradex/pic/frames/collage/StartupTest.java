/*
 * Covers app start under Robolectric: the splash timer leading to the launcher, the launcher's
 * cards and their permission gate, the promo tiles fed by a script file, the consent flag and
 * native-ad slot, and the exit page. Timers and worker threads run in real time while the main
 * looper is paused, so waitFor alternates idling the looper with real sleeps, and most checks poll
 * for a started intent. setUp takes the shared preferences handle and clears the cached folder
 * path so one test's script file does not leak into the next. Static state, such as adsShown and
 * SDK_INT, is set and reset by the tests that need it.
 */
package com.velradex.pic.frames.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velradex.pic.frames.collage.activities.FramesActivity;
import com.velradex.pic.frames.collage.activities.LauncherActivity;
import com.velradex.pic.frames.collage.activities.ShowCreationsActivity;
import com.velradex.pic.frames.collage.activities.SplashActivity;
import com.velradex.pic.frames.collage.exitpage_new.ExitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import app.collage2.AppConstants;
import app.collage2.LayoutIds;
import permissions.PermissionHelper;
import scripts.ScriptParser;

/** Splash, home screen cards, promo tiles, native-ad slot and consent, exit page. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private Context app;
    /**
     * Default preferences of the test application; tests write flags here before building an
     * activity.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The script file's folder is cached per process; each test gets its own app folders.
        AppConstants.cachePath = null;
    }

    /** Real time for Timer and worker threads, the device clock for the main looper. */
    private static boolean waitFor(BooleanSupplier done, long maxMs) throws InterruptedException {
        // Each round idles 50 ms of looper time, checks, then sleeps 50 ms of real time, so maxMs
        // 3000 allows 60 rounds. It returns false rather than failing, which lets waitFor(() ->
        // false, n) work as a plain pause.
        for (long t = 0; t < maxMs; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** busyMs: how long the UI thread runs nothing while the timer ticks on. */
    private long splashToLauncherMs(long busyMs) throws InterruptedException {
        // Wall-clock time, because the splash timer runs in real time.
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Blocks the test thread, and with it the paused main looper, while the timer keeps
        // ticking in the background.
        Thread.sleep(busyMs);
        // peek leaves the intent in place so the next call can take it.
        assertTrue(waitFor(() -> next(splash) != null, 9000));
        long elapsed = System.currentTimeMillis() - start;
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(new ComponentName(app, LauncherActivity.class), intent.getComponent());
        // Exactly one activity must be started, even if several ticks pass the condition.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Extra looper time lets the splash's finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return elapsed;
    }

    @Test
    public void splashOpensLauncherFromTickTwoWhenAdsAreOff() throws Exception {
        prefs.edit().putBoolean("ads_enabled", false).commit();
        long elapsed = splashToLauncherMs(0);
        assertTrue(elapsed >= 900 && elapsed < 4000);
    }

    @Test
    public void splashWaitsForTickSixThroughTheAdsLayerWhenAdsAreOn() throws Exception {
        // Ads are on by default, and the launcher must then take at least 4500 ms to start.
        assertTrue(splashToLauncherMs(0) >= 4500);
        // Ticks 1 to 7 all wait for a busy UI thread; each check still sees its own count.
        splashToLauncherMs(6500);
    }

    @Test
    public void splashGoesOnFromTickTwoWithoutNetwork() throws Exception {
        // With no active network the splash must reach the launcher in under 4000 ms.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(splashToLauncherMs(0) < 4000);
    }

    private LauncherActivity launcher(boolean granted) {
        if (granted) {
            // Grants every permission the helper requires at the current SDK level.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.requiredPermissions());
        }
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private Intent clickAndWait(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // A timeout is not an error here: the caller then gets null from getNextStartedActivity,
        // and its own assertion decides.
        waitFor(() -> next(activity) != null, 3000);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void framesCardOpensFrameBrowser() throws Exception {
        LauncherActivity launcher = launcher(true);
        Intent intent = clickAndWait(launcher, LayoutIds.framesCard);
        assertEquals(new ComponentName(app, FramesActivity.class), intent.getComponent());
    }

    /** Without saved collages the page opens at once; with them, after the ads layer's callback. */
    @Test
    public void creationsCardOpensCreationsWithAndWithoutSavedCollages() throws Exception {
        LauncherActivity launcher = launcher(true);
        ComponentName creations = new ComponentName(app, ShowCreationsActivity.class);
        assertEquals(creations, clickAndWait(launcher, LayoutIds.creationsCard).getComponent());
        // One image in the Pic Frames Collage album makes the second click take the path for saved
        // collages.
        TestMedia.add("Pic Frames Collage", 1);
        assertEquals(creations, clickAndWait(launcher, LayoutIds.creationsCard).getComponent());
    }

    @Test
    public void moreAppsAndRateUsOpenStorePages() throws Exception {
        LauncherActivity launcher = launcher(true);
        Intent developer = clickAndWait(launcher, LayoutIds.developerCard);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        // Only the developer-page path is checked, not the id after it.
        assertTrue(developer.getDataString().contains("/store/apps/developer?id="));
        Intent rate = clickAndWait(launcher, LayoutIds.storeLinkCard);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(app.getString(R.string.storeLink), rate.getDataString());
    }

    @Test
    public void cardAsksOnlyForThisLevelsPermissionThenRunsItsAction() throws Exception {
        LauncherActivity launcher = launcher(false);
        // Tapped without permissions, the card does not run its action but asks first.
        launcher.findViewById(LayoutIds.storeLinkCard).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Robolectric records the permission request as a started activity with this action, so
        // that intent is consumed before the store intent is read.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(launcher).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        // Only READ_MEDIA_IMAGES is asked for, the permission for this SDK level.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Feeding the grant back with the recorded request code makes the card run its pending
        // action and open the store link.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.storeLink), shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void requiredPermissionsAreDeclaredForEachSdkLevel() throws Exception {
        // Parses the real manifest from the source folder, with the path relative to the working
        // directory of the test run.
        NodeList uses = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("uses-permission");
        // Kept so it can be restored in finally, since SDK_INT is global to every test in the
        // process.
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (int level : new int[]{28, 30, 33, 35}) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
                String[] required = PermissionHelper.requiredPermissions();
                // Level 28 and below require two permissions; higher levels require one.
                assertEquals(level <= 28 ? 2 : 1, required.length);
                for (String permission : required) {
                    boolean declared = false;
                    for (int i = 0; i < uses.getLength(); i++) {
                        Element e = (Element) uses.item(i);
                        String max = e.getAttribute("android:maxSdkVersion");
                        // A declaration counts when the name matches and maxSdkVersion is either
                        // absent or not below the level; for example, a max of 28 covers level 28
                        // but not level 30.
                        declared |= permission.equals(e.getAttribute("android:name"))
                                && (max.isEmpty() || Integer.parseInt(max) >= level);
                    }
                    assertTrue(permission + " at " + level, declared);
                }
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void promoTilesShowDefaultsWhenTheSourceFails() throws Exception {
        // Points the promo source at a file that does not exist, so the fetch fails.
        prefs.edit().putString("promo_source", "file:stubs/promo/missing.json").commit();
        LauncherActivity launcher = launcher(true);
        // A one-second pause that lets the failed fetch settle.
        waitFor(() -> false, 1000);
        // Tile 1 shows the default name at index 6 and icon 2 opens the store link at index 7, so
        // the defaults start at 6 with one index per tile.
        assertEquals(ScriptParser.APP_NAMES[6], ((TextView) launcher.findViewById(LayoutIds.appName1)).getText().toString());
        Intent intent = clickAndWait(launcher, LayoutIds.appIcon2);
        assertEquals(ScriptParser.PLAY_STORE_LINKS[7], intent.getDataString());
    }

    /** The fetch only sets the flag; the tiles show the fetched script from the next start on. */
    @Test
    public void promoTilesShowTheScriptFetchedOnTheLastStart() throws Exception {
        // Reset because the flag is static and an earlier test may have set it.
        ReflectionHelpers.setStaticField(LauncherActivity.class, "adsShown", false);
        launcher(true);
        // The first launcher only fetches, and its tiles are not checked.
        assertTrue(waitFor(LauncherActivity::isAdsShown, 5000));
        // A second launcher reads the script that the first one fetched.
        LauncherActivity launcher = launcher(true);
        assertEquals("Promo Photo Grid", ((TextView) launcher.findViewById(LayoutIds.appName1)).getText().toString());
        Intent intent = clickAndWait(launcher, LayoutIds.appIcon3);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.studio.promo3", intent.getDataString());
    }

    @Test
    public void scriptEntriesAfterABadOneAreDropped() throws Exception {
        // Writes the script file directly where the launcher reads it, with a bad entry in third
        // place.
        File script = ScriptParser.getScriptFile(app);
        script.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(script)) {
            w.write("{\"main_ads\":[" + entry("A") + "," + entry("B") + ",{\"app_name\":\"bad\"}," + entry("C") + "]}");
        }
        // No permissions are granted here, yet the script is still read.
        LauncherActivity launcher = launcher(false);
        // The first tile's name stays empty, while its icon still opens entry A's link.
        assertEquals("", ((TextView) launcher.findViewById(LayoutIds.appName1)).getText().toString());
        assertEquals("https://example.com/A", clickAndWait(launcher, LayoutIds.appIcon1).getDataString());
        // Tile 3 would take entry C after the bad one, but it starts nothing, which shows that
        // entries after a bad one are dropped.
        assertNull(clickAndWait(launcher, LayoutIds.appIcon3));
    }

    private static String entry(String name) {
        // One well-formed entry whose store link ends in its name, so a click shows which entry a
        // tile took.
        return "{\"app_name\":\"" + name + "\",\"app_icon_link\":\"i.png\",\"app_play_store_link\":\"https://example.com/"
                + name + "\",\"version_number\":1}";
    }

    @Test
    public void consentIsGatheredAndTheNativeAdSlotStaysEmpty() throws Exception {
        LauncherActivity launcher = launcher(true);
        // Consent counts as gathered once the can_request_ads preference turns true.
        assertTrue(waitFor(() -> prefs.getBoolean("can_request_ads", false), 3000));
        assertEquals(View.GONE, launcher.findViewById(LayoutIds.consentProgressContainer).getVisibility());
        FrameLayout slot = launcher.findViewById(LayoutIds.nativeAdContainer);
        // A half-second pause gives any ad load the chance to add a child before the slot is
        // checked.
        waitFor(() -> false, 500);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void backOpensExitPageAndItsResultClosesHome() throws Exception {
        LauncherActivity launcher = launcher(true);
        launcher.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(launcher).getNextStartedActivityForResult();
        // Request code 40 ties the exit page's result back to the launcher.
        assertEquals(40, exit.requestCode);
        assertEquals(new ComponentName(app, ExitActivity.class), exit.intent.getComponent());

        // Even RESULT_CANCELED closes the home screen.
        shadowOf(launcher).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void exitPageAnswersExitAndListsPromoApps() {
        ExitActivity page = Robolectric.buildActivity(ExitActivity.class).setup().get();
        LinearLayout promo = page.findViewById(LayoutIds.exitPromoList);
        // The promo list is filled when the page is set up.
        assertTrue(promo.getChildCount() > 0);
        promo.getChildAt(0).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(LayoutIds.exitYes).performClick();
        // The yes button answers RESULT_OK and finishes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
