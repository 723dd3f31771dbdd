package com.lorrovex.hzn;

/** Build constants (written by hand: this build has no Android Gradle plugin to generate them). */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorrovex.hzngov";
}
