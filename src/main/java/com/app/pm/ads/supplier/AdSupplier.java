/*
 * The two ad networks as enum constants, declared in the order of their source numbers.
 */
package com.app.pm.ads.supplier;

/** The ad networks: GDT (source 1) and TT (source 2). */
public enum AdSupplier {
    GDT, TT
}
