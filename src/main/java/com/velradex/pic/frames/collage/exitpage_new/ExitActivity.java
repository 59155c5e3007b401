/*
 * Builds the exit screen, wires the confirm button and fills a vertical list of promoted app
 * names, each opening its link when tapped. The list falls back to the six built-in name and link
 * pairs whenever the fetched list is empty or was not read. On destruction it clears the ads
 * manager's exit-page flag.
 */
package com.velradex.pic.frames.collage.exitpage_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velradex.pic.frames.collage.activities.LauncherActivity;
import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import java.util.ArrayList;

import app.collage2.LayoutIds;
import app.collage2.LayoutIds2;
import model.AppItem;
import scripts.ScriptParser;

/**
 * The exit page, started by the home screen for result (request 40): "Exit" answers RESULT_OK,
 * Back answers RESULT_CANCELED; the home screen closes on either.
 * It also lists promoted apps: the promo list fetched this run (LauncherActivity.isAdsShown),
 * else ScriptParser's defaults 0-5; a tap opens the app's store page.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.exitLayout);
        findViewById(LayoutIds.exitYes).setOnClickListener(v -> close(RESULT_OK));
        showPromoApps();
    }

    private void close(int resultCode) {
        // The result must be set before finish so that it reaches the caller.
        setResult(resultCode);
        finish();
    }

    private void showPromoApps() {
        // readItems is called only when ads were shown this run; otherwise an empty list forces
        // the defaults below.
        ArrayList<AppItem> items = LauncherActivity.isAdsShown() ? ScriptParser.readItems(this) : new ArrayList<>();
        // An empty result from readItems falls back too, so the page always shows six rows at
        // least.
        if (items.isEmpty()) {
            // Assumes APP_NAMES and PLAY_STORE_LINKS hold at least six entries each, paired by
            // index.
            for (int i = 0; i < 6; i++) {
                AppItem item = new AppItem();
                item.setAppName(ScriptParser.APP_NAMES[i]);
                item.setPlayStoreLink(ScriptParser.PLAY_STORE_LINKS[i]);
                items.add(item);
            }
        }
        LinearLayout list = findViewById(LayoutIds.exitPromoList);
        for (AppItem item : items) {
            TextView row = new TextView(this);
            row.setText(item.getAppName());
            // The padding is in raw pixels, not dp.
            row.setPadding(0, 24, 0, 24);
            // item is a fresh variable on each pass, so each row's lambda keeps its own link.
            row.setOnClickListener(v -> openStorePage(item.getPlayStoreLink()));
            list.addView(row);
        }
    }

    private void openStorePage(String link) {
        // If no app can open the link, or the link is malformed, the failure is logged and the
        // page stays open.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The home screen set this when it opened the page.
        PicFramesCollageApplication.getInstance().getAdsManager().setOnExitPage(false);
    }
}
