package app.heartbeat.rules;

/**
 * Information extracted from the media player that is managed by this rules
 * engine.
 */
public class PlayerInfo {

    /** The name of the current media item for playback */
    public String title;

    /** Indicates if the currently playing stream is live or VOD */
    public String streamType;

    /**
     * The media identifier of current media item for playback
     */
    public String videoId;

    /**
     * The advertisement identifier of the current advertisement being played
     */
    public String adId;

    /** The category of the current media */
    public String category;

    /** Indicates if the player is in the process of playing a video/ad */
    public Boolean active = Boolean.FALSE;

    /**
     * Indicates if we should send events to media telemetry.
     * <p>
     * This value is initially set to false.
     */
    public Boolean enabled = Boolean.FALSE;
}
