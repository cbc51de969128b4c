/*
 * Single shared instance whose getValue reads SettingsStore.currentNightMode() on each call and
 * keeps nothing.
 */
package service;

import settings.SettingsStore;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    public final int getValue() {
        return SettingsStore.currentNightMode();
    }
}
