/*
 * A base network callback that turns a response body into the type given at construction. String
 * passes the raw body through, Map reads it as string-to-string pairs, and any other class goes
 * through Gson.
 */
package com.app.parser;

import android.os.Handler;

import com.app.util.ListUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pm.net.callback.NetCallback;
import com.pm.net.client.NetResponse;

import java.util.Map;

public abstract class GsonResponseParser<T> extends NetCallback<T> {
    private Class<T> type;

    public GsonResponseParser(Class<T> type) {
        this.type = type;
    }

    @Override
    public T parse(NetResponse response, Handler modelHandler) {
        String json = response.getBody();

        if (type == String.class) {
            return (T) json;
        }

        // When ListUtils reports the body empty, every type other than String gets null, because
        // String has already returned above.
        if (ListUtils.isNotEmpty(json)) {
            if (type == Map.class) {
                return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            }
            return new Gson().fromJson(json, type);
        } else {
            return null;
        }
    }
}
