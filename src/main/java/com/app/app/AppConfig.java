package com.app.app;

/**
 * Build switches.
 */
public class AppConfig {
    /** Turns DebugLog's output on. */
    public static final boolean DEBUG = true;
}
