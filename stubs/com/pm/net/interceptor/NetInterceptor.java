/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. A request interceptor; this replacement
 * changes nothing through it.
 */
package com.pm.net.interceptor;

public class NetInterceptor {
}
