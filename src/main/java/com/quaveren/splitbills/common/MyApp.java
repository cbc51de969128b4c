package com.quaveren.splitbills.common;

import app.util.AppUtils;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDex;

public class MyApp extends Application {
    public final void attachBaseAndInstall(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void attachBaseContext(final Context base) {
        // Attaches the base context before anything reads resources or preferences;
        // MultiDex.install then runs a second time on the next line.
        attachBaseAndInstall(base);
        try {
            MultiDex.install(this);
            // Any exception from the preference read is caught below, so startup goes on with the
            // night mode left as it was.
            final boolean nightModeDefault = AppUtils.isNightModeByDefault(base);
            // 2 when the night mode preference is on, otherwise 1
            AppCompatDelegate.setDefaultNightMode(PreferenceManager.getDefaultSharedPreferences(base).getBoolean("NightModeKey", nightModeDefault) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
