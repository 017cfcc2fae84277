package com.android.juruyi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
