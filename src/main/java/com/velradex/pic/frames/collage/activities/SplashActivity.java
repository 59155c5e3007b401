/*
 * Holds a splash screen while a once-per-second timer counts ticks and decides when to open
 * LauncherActivity. When ads are enabled, onCreate has the ads manager preload and, if it says so,
 * request an ad load. Each tick then shows a ready ad, or after six ticks hands over to
 * showInterstitial with launchLauncher as its callback. With ads disabled or no network, the
 * second tick opens the launcher. onPause cancels the timer, and onResume starts a new one when
 * the reference is still set.
 */
package com.velradex.pic.frames.collage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.collage2.LayoutIds2;

import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import java.util.Timer;
import java.util.TimerTask;

import utils.NetworkUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Tick count, changed only on the UI thread; 2 and 6 are the thresholds checked.
     */
    private int loadAttempts = 0;
    /**
     * Set to null once the splash decides to stop ticking, which also stops onResume from
     * rescheduling.
     */
    private Timer timer = new Timer();
    private boolean isPaused;

    /**
     * Example: ads enabled, online and no ad ready; ticks 1 to 5 do nothing, and tick 6 cancels
     * the timer and calls showInterstitial. With ads disabled, tick 1 returns at once and tick 2
     * cancels the timer and launches.
     */
    private void checkAdAndNavigate() {
        if (!PicFramesCollageApplication.getInstance().getAppSettings().isAdsEnabled()){
            try {
                if (loadAttempts >= 2) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    launchLauncher();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            try {
                if (loadAttempts >= 2) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    launchLauncher();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return;
        }

        // A ready ad is shown and ticking stops; this branch does not call launchLauncher itself.
        if (PicFramesCollageApplication.getInstance().getAdsManager().isAdReady()) {
            PicFramesCollageApplication.getInstance().getAdsManager().showAdNow();
            try {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        if (loadAttempts == 6) {
            try {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                PicFramesCollageApplication.getInstance().getAdsManager().showInterstitial(this::launchLauncher, 0);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts LauncherActivity and finishes this activity two seconds later on the main looper
     * rather than immediately.
     */
    private void launchLauncher() {
        try {
            startActivity(new Intent(getApplicationContext(), LauncherActivity.class));
            new Handler(Looper.getMainLooper()).postDelayed(this::finish,2000);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer thread and hands the count and the check to the UI thread, so each check
     * sees its own tick's count even when several ticks wait there. The first tick fires at delay
     * 0, so the first check sees loadAttempts equal to 1.
     */
    private void onTimerTick() {
        try {
            runOnUiThread(() -> {
                loadAttempts++;
                checkAdAndNavigate();
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        // When launched again from the launcher icon into a task that already holds other
        // activities, this extra splash closes at once instead of running.
        if (!isTaskRoot()) {
            try {
                final Intent intent = getIntent();
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action
                        .equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (PicFramesCollageApplication.getInstance().getAppSettings().isAdsEnabled()){
            try {
                PicFramesCollageApplication.getInstance().getAdsManager().preloadAds();
                if (PicFramesCollageApplication.getInstance().getAdsManager().isAdRequired()){
                    PicFramesCollageApplication.getInstance().getAdsManager().requestAdLoad();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        setContentView(LayoutIds2.splash_layout);
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onTimerTick();
                }
            }, 0, 1000);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            isPaused = true;
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs after a pause; the first resume relies on the timer that onCreate started.
        if (isPaused) {
            try {
                if (timer != null) {
                    timer = new Timer();
                }
                if (timer != null) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            onTimerTick();
                        }
                    }, 0, 1000);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
