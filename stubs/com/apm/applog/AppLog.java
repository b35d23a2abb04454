/*
 * getNetClient always returns the one NetClient made at class load. Its post blocks the calling
 * thread for up to 15 s to connect and 15 s per read, and it always disconnects in finally.
 */
package com.apm.applog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's AppLog: the encrypt-and-compress flag and a network client that
 * really POSTs over HTTP with java.net.HttpURLConnection.
 */
public final class AppLog {

    private static volatile boolean encryptAndCompress = true;

    private static final NetClient NET_CLIENT = new NetClient();

    private AppLog() {
    }

    /**
     * Whether payloads are gzipped and then passed through EncryptorUtil (whose stand-in does not
     * encrypt). On unless setEncryptAndCompress(false) is called.
     */
    public static boolean getEncryptAndCompress() {
        return encryptAndCompress;
    }

    public static void setEncryptAndCompress(boolean enabled) {
        encryptAndCompress = enabled;
    }

    public static NetClient getNetClient() {
        return NET_CLIENT;
    }

    public static final class NetClient {

        private static final int TIMEOUT_MILLIS = 15000;

        private NetClient() {
        }

        /**
         * POSTs body to url with the given request headers, on the calling thread, and returns
         * the response body as UTF-8 text. Throws IOException when the request fails or the
         * server answers with a status outside 2xx.
         */
        public String post(String url, byte[] body, Map<String, String> headers) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(TIMEOUT_MILLIS);
                connection.setReadTimeout(TIMEOUT_MILLIS);
                connection.setUseCaches(false);
                connection.setDoOutput(true);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        if (header.getKey() != null && header.getValue() != null) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                }
                byte[] data = body != null ? body : new byte[0];
                connection.setFixedLengthStreamingMode(data.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                int status = connection.getResponseCode();
                // A status outside 2xx throws before the response body is read, so error bodies
                // never reach the caller.
                if (status < 200 || status >= 300) {
                    throw new IOException("HTTP " + status + " from " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    return readAll(in);
                }
            } finally {
                connection.disconnect();
            }
        }

        private static String readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
