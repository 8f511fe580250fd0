// Stand-in for okhttp3-idling-resource (com.jakewharton.espresso), whose only served build implements the pre-AndroidX IdlingResource.
package com.jakewharton.espresso;

import androidx.test.espresso.IdlingResource;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Idle while the client's dispatcher runs no call; Espresso is told when it turns idle.
 */
public final class OkHttp3IdlingResource implements IdlingResource {

    private final String name;
    private final Dispatcher dispatcher;
    private volatile ResourceCallback callback;

    public static OkHttp3IdlingResource create(String name, OkHttpClient client) {
        if (name == null) throw new NullPointerException("name == null");
        if (client == null) throw new NullPointerException("client == null");
        return new OkHttp3IdlingResource(name, client.dispatcher());
    }

    private OkHttp3IdlingResource(String name, Dispatcher dispatcher) {
        this.name = name;
        this.dispatcher = dispatcher;
        dispatcher.setIdleCallback(new Runnable() {
            @Override
            public void run() {
                ResourceCallback current = callback;
                if (current != null) {
                    current.onTransitionToIdle();
                }
            }
        });
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isIdleNow() {
        return dispatcher.runningCallsCount() == 0;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        this.callback = callback;
    }
}
