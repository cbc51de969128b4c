// Stand-in for Firebase's FirebaseInstallationsRegistrar (com.google.firebase.installations;
// Firebase is not served): its factory answers no installations service.
package com.google.firebase.installations;

import components.ComponentContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    public static Object createInstallations(ComponentContainer container) {
        return null;
    }
}
