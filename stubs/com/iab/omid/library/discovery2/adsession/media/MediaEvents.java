// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession.media;

import com.iab.omid.library.discovery2.adsession.AdSession;

/**
 * The media (video) events of one native-owned ad session. Each event needs the session started
 * and not finished.
 */
public final class MediaEvents {

    public final AdSession a;

    public MediaEvents(AdSession adSession) {
        this.a = adSession;
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0f) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        checkVolume(mediaPlayerVolume);
        checkSessionActive();
    }

    /**
     * This and every other event method here only run their checks and send nothing, unlike the OM
     * SDK, whose media events are published to the session's verification scripts.
     */
    public void firstQuartile() {
        checkSessionActive();
    }

    public void midpoint() {
        checkSessionActive();
    }

    public void thirdQuartile() {
        checkSessionActive();
    }

    public void complete() {
        checkSessionActive();
    }

    public void pause() {
        checkSessionActive();
    }

    public void resume() {
        checkSessionActive();
    }

    public void bufferStart() {
        checkSessionActive();
    }

    public void bufferFinish() {
        checkSessionActive();
    }

    public void skipped() {
        checkSessionActive();
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        checkSessionActive();
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        checkSessionActive();
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        checkSessionActive();
    }

    private static void checkVolume(float volume) {
        if (volume < 0f || volume > 1f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }

    private void checkSessionActive() {
        com.iab.omid.library.discovery2.adsession.a session =
                (com.iab.omid.library.discovery2.adsession.a) this.a;
        if (!session.f_4) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.g_2) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
