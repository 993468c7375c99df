/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. The handle of a request that was sent.
 */
package com.pm.net.client;

public class NetCall {
}
