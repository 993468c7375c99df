/*
 * Calls GsonResponseParser.parse directly on NetResponse bodies through an anonymous subclass
 * whose callbacks do nothing, so only the returned value is checked.
 */
package com.app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.bean.ConfigObj;
import com.pm.net.client.NetResponse;

import org.junit.Test;

import java.util.Map;

public class GsonResponseParserTest {

    private static <T> T parse(Class<T> type, String body) {
        return new GsonResponseParser<T>(type) {
            @Override
            public void onSuccess(String url, T result, int statusCode) {
            }

            @Override
            public void onFailure(String url, int statusCode) {
            }
        }.parse(new NetResponse(body), null);
    }

    @Test
    public void bodiesParseByType() {
        // A String target gets the raw body, even when empty. A Map keeps JSON values as given,
        // the nested ConfigObj field comes through as 30, and an empty body for a bean type yields
        // null.
        assertEquals("", parse(String.class, ""));
        Map<?, ?> map = parse(Map.class, "{\"a\":\"1\",\"b\":\"x\"}");
        assertEquals("1", map.get("a"));
        assertEquals(30, parse(ConfigObj.class, "{\"splashAd\":{\"backgroundShowInterval\":30}}").getSplashAd().getBackgroundShowInterval());
        assertNull(parse(ConfigObj.class, ""));
    }
}
