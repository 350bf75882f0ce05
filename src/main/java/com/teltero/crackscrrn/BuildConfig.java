package com.teltero.crackscrrn;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
