/*
 * Each instance is used once. Creating it starts the connection, the connect callback starts the
 * scan, and the completion callback disconnects.
 */
package common;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Rescans a deleted item so the media store drops it: the constructor connects, scans the given
 * key, then disconnects.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final String key;

    public MediaScanner(Context context, String key) {
        this.key = key;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type; key is passed as the path.
        connection.scanFile(key, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects after the first completion, so the object cannot scan again.
        connection.disconnect();
    }
}
