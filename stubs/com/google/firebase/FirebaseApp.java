// Stand-in for Firebase's FirebaseApp (com.google.firebase; Firebase is not served): the app
// instance, known here only by its persistence key.
package com.google.firebase;

public class FirebaseApp {
    public final String name;

    public FirebaseApp(String name) {
        this.name = name;
    }

    public String getPersistenceKey() {
        return this.name;
    }
}
