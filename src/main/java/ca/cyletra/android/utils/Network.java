/*
 * Answers whether the active network offers internet, and fetches a URL's body as text over
 * HttpURLConnection with 15-second timeouts, rejecting any non-2xx status.
 */
package ca.cyletra.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Connectivity checks and plain downloads for the data helpers.
 */
public final class Network {

    /**
     * Applies separately to connecting and to each read, so a whole download can take longer than
     * 15 seconds.
     */
    private static final int TIMEOUT_MILLIS = 15_000;

    private Network() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // A network lacking the internet capability, such as a local-only link, counts as not
        // connected.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * The body of a GET to the URL as UTF-8 text; an answer other than 2xx throws IOException.
     */
    public static String downloadString(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            // Checking the status first keeps an error page's body from being read as content; a
            // 404, for example, throws "HTTP 404 for " plus the URL.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // Decoding only after all bytes are collected keeps UTF-8 characters that straddle
                // two 8192-byte reads intact.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on success and on any throw, including the non-2xx IOException.
            connection.disconnect();
        }
    }
}
