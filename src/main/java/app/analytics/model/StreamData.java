package app.analytics.model;

public class StreamData extends BaseParams{

    /**
     * Average bit rate of the content.
     */
    public long bitrate;

    /**
     * FPS of the current video.
     */
    public double fps;

    /**
     * The number of frames dropped by the video renderer.
     */
    public long droppedFrames;

    /**
     * The time it takes to start playing from the user Play action.
     */
    public long startupTime;

    public boolean live;

    /***
     * Constructor
     * @param creator StreamData object from which to copy
     */
    public StreamData(StreamData creator){
        super("stream");
        if(creator != null){
            // The values are recorded boxed, as Long, Double and Long.
            setParam("bitrate", this.bitrate = creator.bitrate, null);
            setParam("fps", this.fps = creator.fps, null);
            setParam("dropped_frames", this.droppedFrames = creator.droppedFrames, null);
            setStartupTime(creator.startupTime);
            // live is copied but never recorded as a param.
            this.live = creator.live;
        }else{
            // A null source sets zero defaults and records no params, not even startup_time.
            this.bitrate = 0L;
            this.fps = 0.0d;
            this.droppedFrames = 0L;
            this.startupTime = 0L;
            this.live = false;
        }
    }

    /**
     * Sets the startup time and records it as a parameter.
     * @param startupTime startup time
     */
    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
        this.setParam("startup_time", startupTime, null);
    }
}
