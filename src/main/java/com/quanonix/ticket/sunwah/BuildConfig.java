package com.quanonix.ticket.sunwah;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
