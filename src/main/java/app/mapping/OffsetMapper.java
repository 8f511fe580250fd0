/*
 * Mapping function that passes each incoming Long, with the timestamp fixed at construction, to
 * PlaybackTracker.logPositionMatch, then returns it unchanged.
 */
package app.mapping;

import io.reactivex.functions.Function;

public final class OffsetMapper implements Function {
  public final long timestamp;

  public OffsetMapper(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public Object apply(Object t) {
    PlaybackTracker.logPositionMatch(timestamp, (Long) t);
    return (Long) t;
  }
}
