/*
 * Holds one NetClient, built when the class loads with a 10-second timeout and a ClientExtension.
 * Requests are sent through that client after the callback is given the caller's context.
 */
package com.app.util.helper;

import android.content.Context;

import com.app.parser.GsonResponseParser;
import com.pm.net.callback.NetCallback;
import com.pm.net.client.NetCall;
import com.pm.net.client.NetClient;
import com.pm.net.client.NetClientBuilder;
import com.pm.net.client.RequestParams;
import com.pm.net.extension.ClientExtension;

import java.util.concurrent.TimeUnit;

public class NetHelper {

    private static NetClient client;

    static {
        NetClientBuilder builder = new NetClientBuilder();
        builder.setTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.addExtension(new ClientExtension());
        client = NetClient.create(builder);
    }


    public static NetCall request(NetClient client, Context context, RequestParams params, String url,
                                  NetCallback callback) {
        // The context is set before the request is sent, so it is already on the callback when any
        // callback method runs.
        callback.setContext(context);
        return NetHelper.client.request(context, params, url, callback);
    }

    public static NetCall requestWithoutExtras(NetClient client, Context context, String url,
                                               GsonResponseParser callback) {
        // Sends the request with null parameters through the same path as request.
        return request(client, context, null, url, callback);
    }
}
