/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. Receives one request's result: parse runs
 * off the main thread, onSuccess and onFailure on it.
 */
package com.pm.net.callback;

import android.content.Context;
import android.os.Handler;

import com.pm.net.client.NetResponse;

public abstract class NetCallback<T> {
    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract T parse(NetResponse response, Handler modelHandler);

    public abstract void onSuccess(String url, T result, int statusCode);

    public abstract void onFailure(String url, int statusCode);
}
