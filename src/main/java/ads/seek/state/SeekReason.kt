/*
 * Reasons for a seek, as carried by WillSkipAroundStream and SeekOnChapterEndState.
 */
package ads.seek.state

enum class SeekReason {
    FORCE_WATCH,
    WATCH_DIFFERENT,
    RETURN,
    SKIP,
    ALLOW
}
