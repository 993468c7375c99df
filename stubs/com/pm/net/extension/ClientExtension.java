/*
 * Stand-in for the app maker's network library (com.pm.net), which is not served: a small
 * replacement with the members the app calls. A client extension; this replacement adds
 * nothing through it.
 */
package com.pm.net.extension;

public class ClientExtension {
}
