/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. Settings for a NetClient.
 */
package com.pm.net.client;

import com.pm.net.extension.ClientExtension;
import com.pm.net.interceptor.NetInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetClientBuilder {
    long timeoutMillis = 10000L;
    final List<ClientExtension> extensions = new ArrayList<>();
    final List<NetInterceptor> interceptors = new ArrayList<>();

    /** Both the connect and the read timeout. */
    public NetClientBuilder setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public NetClientBuilder addExtension(ClientExtension extension) {
        extensions.add(extension);
        return this;
    }

    public NetClientBuilder addInterceptor(NetInterceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }
}
