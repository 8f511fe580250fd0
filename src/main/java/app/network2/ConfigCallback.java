/*
 * Receives a config reply as text, or null when the request failed.
 */
package app.network2;

public interface ConfigCallback {
    void onConfigLoaded(String response);
}
