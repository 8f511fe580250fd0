// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no package registry here serves.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of one config namespace. A key with no activated value reads as the empty string,
 * as in the SDK; this build has no config backend to fetch values from.
 */
public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private final String namespace;
    private final Map<String, String> activatedValues = new HashMap<>();

    FirebaseRemoteConfig(String namespace) {
        this.namespace = namespace;
    }

    public synchronized String getString(String key) {
        String value = activatedValues.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    @Override
    public String toString() {
        return "FirebaseRemoteConfig(" + namespace + ")";
    }
}
