package app.core2;

/**
 * Receives the core's callbacks. AppCore holds it (the config field, also read and written as
 * listener); AppCore, ConfigManager and AdOverlayView call it, mostly right beside the matching
 * ListenerRegistry event.
 */
public interface CoreListener {

    /**
     * The manifest was loaded; carries the SDK version.
     */
    void onInitialized(String version);

    void onInitializationFailed(String error, String errorData);

    void onManifestRequested();

    void onManifestLoaded();

    void onManifestUnavailable();

    void onAdRequested();

    void onAdLoaded();

    void onAdUnavailable();

    void onOverlayOpen();

    void onOverlayClose();

    void onMicrositeOpened();

    void onMicrositeClosed();

    void onDestroy();
}
