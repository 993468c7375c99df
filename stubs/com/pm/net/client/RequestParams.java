/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. Extra request parameters; the app sends none.
 */
package com.pm.net.client;

public class RequestParams {
}
