/*
 * Stands in for ExoPlayer 2.14.2's extension-mediasession, which no registry serves at that version.
 * Only the members the app calls: the player's state is mirrored into the session's
 * PlaybackStateCompat, and the session's transport controls (play, pause, seek, stop) are routed to
 * the player through a ControlDispatcher.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

/** Connects a {@link MediaSessionCompat} to a {@link Player}. */
public final class MediaSessionConnector {

  private static final long BASE_ACTIONS =
      PlaybackStateCompat.ACTION_PLAY_PAUSE
          | PlaybackStateCompat.ACTION_PLAY
          | PlaybackStateCompat.ACTION_PAUSE
          | PlaybackStateCompat.ACTION_STOP;

  /** The session this connector mirrors the player into. */
  public final MediaSessionCompat mediaSession;

  private final ComponentListener componentListener;
  private ControlDispatcher controlDispatcher;
  @Nullable private Player player;

  public MediaSessionConnector(MediaSessionCompat mediaSession) {
    this.mediaSession = mediaSession;
    componentListener = new ComponentListener();
    controlDispatcher = new DefaultControlDispatcher();
    mediaSession.setFlags(
        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
            | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    mediaSession.setCallback(componentListener, new Handler(Util.getCurrentOrMainLooper()));
  }

  /** Sets the dispatcher the session's commands go through; null restores the default one. */
  public void setControlDispatcher(@Nullable ControlDispatcher controlDispatcher) {
    this.controlDispatcher =
        controlDispatcher == null ? new DefaultControlDispatcher() : controlDispatcher;
  }

  /** Connects the player to the session, or disconnects the current one when null. */
  public void setPlayer(@Nullable Player player) {
    if (this.player != null) {
      this.player.removeListener(componentListener);
    }
    // No looper check is made here, whereas ExoPlayer's connector throws IllegalArgumentException
    // when the player's application looper differs from the one the connector was built on.
    this.player = player;
    if (player != null) {
      player.addListener(componentListener);
    }
    invalidateMediaSessionPlaybackState();
  }

  /** Writes the player's current state into the session. */
  public void invalidateMediaSessionPlaybackState() {
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
    Player player = this.player;
    if (player == null) {
      builder
          .setActions(0)
          .setState(PlaybackStateCompat.STATE_NONE, 0, 0, SystemClock.elapsedRealtime());
      mediaSession.setPlaybackState(builder.build());
      return;
    }
    ExoPlaybackException error = player.getPlayerError();
    int sessionState =
        error != null
            ? PlaybackStateCompat.STATE_ERROR
            : getMediaSessionPlaybackState(player.getPlaybackState(), player.getPlayWhenReady());
    // The player's own exception message is always set here, whereas ExoPlayer's connector sets an
    // error message only through an ErrorMessageProvider it was given.
    if (error != null) {
      builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error.getMessage());
    }
    float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
    builder
        .setActions(buildPlaybackActions(player))
        .setBufferedPosition(player.getBufferedPosition())
        .setState(sessionState, player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
    mediaSession.setPlaybackState(builder.build());
  }

  private static long buildPlaybackActions(Player player) {
    // This is a fixed set plus seeking, whereas ExoPlayer's connector also offers rewind, fast
    // forward, repeat and shuffle modes and filters all of them by its enabled actions.
    long actions = BASE_ACTIONS;
    if (!player.getCurrentTimeline().isEmpty()
        && !player.isPlayingAd()
        && player.isCurrentWindowSeekable()) {
      actions |= PlaybackStateCompat.ACTION_SEEK_TO;
    }
    return actions;
  }

  private static int getMediaSessionPlaybackState(int exoPlayerPlaybackState, boolean playWhenReady) {
    switch (exoPlayerPlaybackState) {
      case Player.STATE_BUFFERING:
        return playWhenReady
            ? PlaybackStateCompat.STATE_BUFFERING
            : PlaybackStateCompat.STATE_PAUSED;
      case Player.STATE_READY:
        return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
      case Player.STATE_ENDED:
        return PlaybackStateCompat.STATE_STOPPED;
      case Player.STATE_IDLE:
      default:
        return PlaybackStateCompat.STATE_NONE;
    }
  }

  private final class ComponentListener extends MediaSessionCompat.Callback
      implements Player.EventListener {

    // Player.EventListener

    @Override
    public void onEvents(Player player, Player.Events events) {
      invalidateMediaSessionPlaybackState();
    }

    // MediaSessionCompat.Callback

    @Override
    public void onPlay() {
      Player player = MediaSessionConnector.this.player;
      if (player == null) {
        return;
      }
      if (player.getPlaybackState() == Player.STATE_IDLE) {
        controlDispatcher.dispatchPrepare(player);
      } else if (player.getPlaybackState() == Player.STATE_ENDED) {
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
      }
      controlDispatcher.dispatchSetPlayWhenReady(player, /* playWhenReady= */ true);
    }

    @Override
    public void onPause() {
      Player player = MediaSessionConnector.this.player;
      if (player != null) {
        controlDispatcher.dispatchSetPlayWhenReady(player, /* playWhenReady= */ false);
      }
    }

    @Override
    public void onSeekTo(long positionMs) {
      Player player = MediaSessionConnector.this.player;
      // Seekability is checked again here, whereas ExoPlayer's connector only checks that seeking
      // is among its enabled actions before it forwards the seek.
      if (player != null && (buildPlaybackActions(player) & PlaybackStateCompat.ACTION_SEEK_TO) != 0) {
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
      }
    }

    @Override
    public void onStop() {
      Player player = MediaSessionConnector.this.player;
      if (player != null) {
        controlDispatcher.dispatchStop(player, /* reset= */ true);
      }
    }
  }
}
