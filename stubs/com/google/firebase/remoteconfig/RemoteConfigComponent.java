// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no package registry here serves.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A Firebase app's remote config component: one {@link FirebaseRemoteConfig} per namespace.
 */
public class RemoteConfigComponent {

    private final Map<String, FirebaseRemoteConfig> configs = new HashMap<>();

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = configs.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(namespace);
            configs.put(namespace, config);
        }
        return config;
    }
}
