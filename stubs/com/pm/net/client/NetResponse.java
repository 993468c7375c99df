/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. A response body.
 */
package com.pm.net.client;

public class NetResponse {
    private final String body;

    public NetResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
