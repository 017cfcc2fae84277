package com.zalvirex.exjr;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
