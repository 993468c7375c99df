/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. It sends each request as an HTTP GET with
 * HttpURLConnection on a thread of its own, parses the body there and reports the result or the
 * failure on the main thread.
 */
package com.pm.net.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pm.net.callback.NetCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetClient {
    private final long timeoutMillis;

    private NetClient(NetClientBuilder builder) {
        timeoutMillis = builder.timeoutMillis;
    }

    public static NetClient create(NetClientBuilder builder) {
        return new NetClient(builder);
    }

    public <T> NetCall request(Context context, RequestParams params, final String url, final NetCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread() {
            @Override
            public void run() {
                int status = -1;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout((int) timeoutMillis);
                    connection.setReadTimeout((int) timeoutMillis);
                    status = connection.getResponseCode();
                    if (status / 100 != 2) {
                        connection.disconnect();
                        throw new IllegalStateException("HTTP " + status);
                    }
                    String body = read(connection.getInputStream());
                    connection.disconnect();
                    final T result = callback.parse(new NetResponse(body), mainHandler);
                    final int code = status;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(url, result, code);
                        }
                    });
                } catch (Exception e) {
                    final int code = status;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(url, code);
                        }
                    });
                }
            }
        };
        thread.start();
        return new NetCall();
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
