/*
 * Keeps a local copy of the promo list. start runs refresh on an io-scheduler thread: the list is
 * downloaded and parsed, each entry's icon is fetched and saved next to the script file, the
 * entries are annotated with their icon paths, and the annotated JSON is written last. readItems
 * reads that file back into AppItem objects independently of any refresh, and getScriptFile is the
 * one place both sides take the file location from.
 */
package scripts;

import android.content.Context;
import android.os.Environment;

import com.velradex.pic.frames.collage.application.PicFramesCollageApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.collage2.AppConstants;
import io.reactivex.schedulers.Schedulers;
import model.AppItem;
import listeners.ScriptListener;
import storage.StorageCompat;

/**
 * Refreshes the promo script: reads the promo list (JSON {"main_ads":[...]}) from its source, a
 * setting (AppSettings.getPromoSource), saves each app's icon beside the script file, and writes
 * the script file with "local_path_for_app_icon" filled in. The default lists below stand in
 * while no script file exists: 0-5 for the exit page, 6-8 for the home screen's tiles.
 */
public class ScriptParser {
    /**
     * APP_NAMES and PLAY_STORE_LINKS are parallel: index i of one belongs to index i of the other.
     */
    public static final String[] APP_NAMES = {
            "Photo Editor", "Collage Maker", "Photo Blender", "Square Fit", "Mirror Photo",
            "Sticker Maker", "Beauty Camera", "Text on Photo", "Photo Frames"};
    public static final String[] PLAY_STORE_LINKS = {
            "https://play.google.com/store/apps/details?id=com.example.studio.photoeditor",
            "https://play.google.com/store/apps/details?id=com.example.studio.collagemaker",
            "https://play.google.com/store/apps/details?id=com.example.studio.photoblender",
            "https://play.google.com/store/apps/details?id=com.example.studio.squarefit",
            "https://play.google.com/store/apps/details?id=com.example.studio.mirrorphoto",
            "https://play.google.com/store/apps/details?id=com.example.studio.stickermaker",
            "https://play.google.com/store/apps/details?id=com.example.studio.beautycamera",
            "https://play.google.com/store/apps/details?id=com.example.studio.textonphoto",
            "https://play.google.com/store/apps/details?id=com.example.studio.photoframes"};

    private final Context context;
    private final ScriptListener listener;

    public ScriptParser(Context context, ScriptListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The script file the home screen reads. */
    public static File getScriptFile(Context context) {
        // With scoped storage the file lives under the app's cached storage directory; before
        // that, under the root of shared external storage.
        String root = StorageCompat.isScopedStorage()
                ? AppConstants.getCachedStorageDirectory(context)
                : Environment.getExternalStorageDirectory().toString();
        return new File(root + "/" + ".Example/" + "scripts/" + "vs_mainAds.txt");
    }

    /** Refreshes the script on a worker thread; the listener hears the outcome there. */
    public void start() {
        Schedulers.io().scheduleDirect(() -> {
            try {
                // onSuccess is inside the try, so an exception it throws also leads to onFailure.
                refresh();
                listener.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFailure();
            }
        });
    }

    private void refresh() throws IOException, JSONException {
        URL source = new URL(PicFramesCollageApplication.getInstance().getAppSettings().getPromoSource());
        // Parsing happens before anything is written, so an unreadable or malformed source leaves
        // the old script file and icons untouched.
        JSONObject script = new JSONObject(new String(read(source), StandardCharsets.UTF_8));
        JSONArray items = script.getJSONArray("main_ads");
        File scriptFile = getScriptFile(context);
        File folder = scriptFile.getParentFile();
        // mkdirs also creates missing parents; if it fails, refresh stops before any icon is
        // written.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects, or that have no icon link, stay in the script
            // unchanged but get no local path.
            String iconLink = item == null ? null : item.optString("app_icon_link", null);
            if (iconLink == null) {
                continue;
            }
            // An icon link may be relative to the source.
            File icon = new File(folder, "icon_" + i);
            // A link with its own scheme is used as given.
            write(icon, read(new URL(source, iconLink)));
            // Mutates the parsed script itself, so the file written below is the source JSON plus
            // these paths.
            item.put("local_path_for_app_icon", icon.getAbsolutePath());
        }
        // Written last, so a failed icon download leaves the previous script file in place.
        write(scriptFile, script.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The apps of the script file that have a name and a store link; empty without a file. */
    public static ArrayList<AppItem> readItems(Context context) {
        ArrayList<AppItem> list = new ArrayList<>();
        try {
            File scriptFile = getScriptFile(context);
            // No file yet gives an empty list, not an error.
            if (!scriptFile.exists()) {
                return list;
            }
            // Reading through a file URL lets the same read helper serve both the network source
            // and the local file.
            JSONArray items = new JSONObject(new String(read(scriptFile.toURI().toURL()),
                    StandardCharsets.UTF_8)).getJSONArray("main_ads");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Both keys are required; the icon path is optional and stays null when absent.
                if (item == null || !item.has("app_name") || !item.has("app_play_store_link")) {
                    continue;
                }
                AppItem appItem = new AppItem();
                appItem.setAppName(item.getString("app_name"));
                appItem.setPlayStoreLink(item.getString("app_play_store_link"));
                appItem.setLocalIconPath(item.optString("local_path_for_app_icon", null));
                list.add(appItem);
            }
        } catch (IOException | JSONException e) {
            // A failure part way through the loop still returns the items collected up to that
            // point.
            e.printStackTrace();
        }
        return list;
    }

    private static byte[] read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; the loop copies in 8 KiB chunks.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        // FileOutputStream truncates an existing file, so each write replaces it whole.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
