package com.brilavia.studentassistant;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
