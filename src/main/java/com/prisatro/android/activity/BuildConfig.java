package com.prisatro.android.activity;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
