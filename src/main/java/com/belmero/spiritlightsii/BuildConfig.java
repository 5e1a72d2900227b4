package com.belmero.spiritlightsii;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
