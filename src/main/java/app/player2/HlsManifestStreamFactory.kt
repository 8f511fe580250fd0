package app.player2

import com.google.android.exoplayer2.source.hls.HlsManifest
import io.reactivex.Observable

/**
 * Maps the player's events to the current HLS manifest, skipping events while the manifest is not an HLS one.
 */
internal class HlsManifestStreamFactory(
    private val playerWrapper: PlayerController
) : () -> Observable<HlsManifest> {

    /**
     * With no player, the filter fails as well, so no event reaches the cast.
     */
    override fun invoke(): Observable<HlsManifest> = playerWrapper.eventHandler.timelineObservable
        .filter { playerWrapper.exoPlayer?.currentManifest is HlsManifest }
        .map { playerWrapper.exoPlayer?.currentManifest as HlsManifest }
}
