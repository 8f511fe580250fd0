package com.veltavo.android.events.utils;

/**
 * This class is used to keep track of time during events.
 */
public class StreamTimer {

    public long totalTime;
    public long markedTime;
    public boolean isPaused;
    public boolean isStarted;

    /**
     * Instantiates a new Stream Timer.
     */
    public StreamTimer() {
        this.totalTime = 0;
        this.markedTime = System.currentTimeMillis();
    }

    /**
     * Pauses the Stream Timer.
     */
    public void pause() {
        // The guard stops a second pause from adding the same interval twice.
        if (!isPaused) {
            isPaused = true;
            totalTime = totalTime + (System.currentTimeMillis() - markedTime);
        }
    }

    /**
     * Resets the Stream Timer.
     */
    public void reset() {
        isPaused = false;
        totalTime = 0;
        markedTime = System.currentTimeMillis();
        isStarted = false;
    }

    /**
     * Resumes the Stream Timer.
     *
     * @return the total time elapsed before resumed
     */
    public long resume() {
        // The returned total leaves out the run that begins now.
        if (isPaused) {
            isPaused = false;
            markedTime = System.currentTimeMillis();
        }
        return totalTime;
    }

    /**
     * Starts the Stream Timer.
     * Calling start method while it is still running will call {@link #resume()} method
     */
    public void start() {
        // This overwrites the markedTime set by the constructor or reset, so time before the first
        // start is not counted.
        if (!isStarted) {
            markedTime = System.currentTimeMillis();
            isStarted = true;
        } else
            this.resume();
    }

    /**
     * Returns the current time elapsed.
     *
     * @return the current time elapsed
     */
    public long timeElapsed() {
        // when paused, we already set totalTime
        if (isPaused || !isStarted) return totalTime;
        // Example: start at 0, pause at 5000 (total 5000), resume at 8000; at 10000 this returns
        // 5000 + 2000 = 7000.
        return totalTime + (System.currentTimeMillis() - markedTime);
    }
}
