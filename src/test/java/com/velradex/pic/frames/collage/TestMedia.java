/*
 * Gives tests a MediaStore they can fill with photos. register() installs Provider under the
 * "media" authority unless a Provider is already there. add() then inserts rows through the
 * application's ContentResolver and writes a generated JPEG into each row's file. Provider passes
 * queries, updates, file opens and type lookups straight to the provider it captured, and changes
 * only inserts, deletes and the create_delete_request call. The static seq counter is shared by
 * every add() call in the JVM, so names, dates and colours keep changing across albums and tests.
 */
package com.velradex.pic.frames.collage;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The device's photo library for tests and Launch: the MediaStore provider and generated photos in it. */
public final class TestMedia {

    /**
     * Never reset, so numbering continues across calls: add("A", 2) makes photo1 and photo2, and a
     * later add("B", 1) makes photo3.
     */
    private static int seq;

    private TestMedia() {}

    /**
     * The device's MediaStore (authority "media"). Robolectric installs its FakeMediaProvider there
     * (rows in SQLite, files under Environment.getExternalStorageDirectory()/relative_path); this
     * hands every call on to it, adding what the device computes and the fake leaves out or gets
     * wrong: bucket_id (the hash of the lower-cased folder path), bucket_display_name (the folder's
     * name, where the fake gives the top folder), 0 for deleting a row that is gone (the fake throws),
     * and the PendingIntent of MediaStore.createDeleteRequest (the device asks the user; the Intent
     * holds the Uris as extra "uris").
     */
    public static class Provider extends ContentProvider {
        /**
         * Set only in onCreate; every method forwards to it, so a call before onCreate fails with
         * a NullPointerException.
         */
        private ContentProvider fake;

        @Override
        public boolean onCreate() {
            fake = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return fake.query(uri, projection, selection, args, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The row is inserted first so that it exists; the bucket columns are derived from
            // relative_path and then written to it by a second update.
            Uri row = fake.insert(uri, values);
            // Without relative_path the folder falls back to Environment.DIRECTORY_PICTURES
            // directly under external storage.
            File folder = new File(Environment.getExternalStorageDirectory(),
                    values.containsKey("relative_path") ? values.getAsString("relative_path") : Environment.DIRECTORY_PICTURES);
            ContentValues bucket = new ContentValues();
            // File drops the trailing slash, so "Pictures/Trip/" gives the folder
            // <external>/Pictures/Trip. The id is the decimal string of the hash of that whole
            // path lower-cased, which may be negative, and the display name is "Trip".
            bucket.put("bucket_id", String.valueOf(folder.getPath().toLowerCase().hashCode()));
            bucket.put("bucket_display_name", folder.getName());
            // The row's own Uri with no selection limits this update to the row just inserted.
            fake.update(row, bucket, null, null);
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return fake.update(uri, values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Only SecurityException is turned into zero rows; any other exception from the fake
            // still propagates.
            try {
                return fake.delete(uri, selection, args);
            } catch (SecurityException e) { // the fake's answer for a row that is gone: the device deletes none
                return 0;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return fake.openFile(uri, mode);
        }

        @Override
        public String getType(Uri uri) {
            return fake.getType(uri);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only create_delete_request is answered here, and it reads extras without a check, so
            // extras must be non-null and hold a "uris" list.
            if (!"create_delete_request".equals(method)) {
                return fake.call(method, arg, extras);
            }
            // The returned PendingIntent carries the same Uri list, so whoever inspects it can see
            // which rows were meant to be deleted.
            Intent confirm = new Intent("media.CONFIRM_DELETE")
                    .putParcelableArrayListExtra("uris", extras.getParcelableArrayList("uris"));
            Bundle result = new Bundle();
            // With request code 0 and FLAG_UPDATE_CURRENT, every request matches the same
            // PendingIntent, whose extras are replaced by the newest Uri list; the caller reads it
            // from the "result" key.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return result;
        }
    }

    /** Puts Provider over Robolectric's own "media" provider, once per test. */
    public static void register() {
        // Makes repeated calls harmless: an installed Provider stays, rather than a second
        // Provider being stacked over it and forwarding to it.
        if (!(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) instanceof Provider)) {
            Robolectric.setupContentProvider(Provider.class, "media");
        }
    }

    /**
     * Puts count generated JPEGs (240x180 gradients, a new colour each) into album, i.e.
     * Pictures/&lt;album&gt;/, each newer (datetaken) than the one before; returns their content Uris.
     */
    public static List<Uri> add(String album, int count) throws Exception {
        // add() calls register itself, so a test needs no separate setup step.
        register();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int n = ++seq;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + n + ".jpg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + album + "/");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The clock is read on every pass and n rises by 1, so each photo's date_taken is at
            // least 1000 ms after that of the photo added before it.
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + n * 1000L);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            // The hue is n*67 mod 360, for example n=1 gives 67, n=2 gives 134 and n=6 gives 42.
            // Because 67 and 360 share no factor, hues repeat only every 360 photos. Each gradient
            // runs from that colour at the top-left to white at the bottom-right.
            paint.setShader(new LinearGradient(0, 0, 240, 180, Color.HSVToColor(new float[] {n * 67 % 360, 0.8f, 0.9f}),
                    Color.WHITE, Shader.TileMode.CLAMP));
            new Canvas(bitmap).drawRect(0, 0, 240, 180, paint);
            // Writes into the file made for the row; closing the stream finishes the JPEG before
            // its Uri is returned.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            uris.add(uri);
        }
        return uris;
    }
}
