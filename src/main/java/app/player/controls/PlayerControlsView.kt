/*
 * Holds the player's control views, looked up lazily under parent, and updates them from player
 * commands and text updates. onModeChanged sets the fullscreen check, the back button and the
 * title, subtitle and season visibility from the command type and the player attributes. The text
 * setters write into the matching views. The three visibility controllers are built eagerly from
 * the player when the view is constructed, and castOverlay starts as null.
 */
package app.player.controls

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.isVisible
import androidx.mediarouter.app.MediaRouteButton
import app.video.player.PlayerController as DiscoveryPlayer
import app.player.ViewIds
import app.media.core.player.api.PlayerCommand
import app.player.controls.visibility.ControllerVisibilityController
import app.player.controls.visibility.OngoingVisibilityController
import app.player.controls.visibility.OverlayVisibilityController
import app.track.selection.TrackSelectionFactory
import io.reactivex.disposables.CompositeDisposable

class PlayerControlsView(
    val discoveryPlayer: DiscoveryPlayer,
    val trackSelectionViewProvider: TrackSelectionFactory,
    val castViewEventHandlerFactory: CastOverlay.PlayerHolder
) {

    /**
     * This must be assigned before any lazy view is read, or the read throws. Each lazy property
     * caches its first lookup, so assigning a new parent later does not refresh views already
     * read.
     */
    lateinit var parent: ViewGroup

    val backButton by lazy { parent.findViewById<View>(ViewIds.player_back_button) }
    val fullscreenToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.fullscreen_toggle) }
    val audioSettingsButton by lazy { parent.findViewById<View>(ViewIds.audio_settings) }
    val captioningToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.captioning_toggle) }
    val trackSelectionButton by lazy { parent.findViewById<View>(ViewIds.player_combined_track_selection_button) }
    val castButton by lazy { parent.findViewById<MediaRouteButton>(ViewIds.cast_button) }

    val titleView by lazy { parent.findViewById<TextView>(ViewIds.player_title) }
    val subtitleView by lazy { parent.findViewById<TextView>(ViewIds.player_subtitle) }
    val seasonEpisodeLabel by lazy { parent.findViewById<TextView>(ViewIds.player_season_episode_number_label) }
    val controlsDivider by lazy { parent.findViewById<View>(ViewIds.controls_divider) }
    val partnerLogo by lazy { parent.findViewById<ImageView>(ViewIds.partner_logo) }
    val bottomBar by lazy { parent.findViewById<View>(ViewIds.bottom_bar) }
    val timeBoxLeft by lazy { parent.findViewById<View>(ViewIds.time_box_left) }
    val timeBoxGuideline by lazy { parent.findViewById<View>(ViewIds.time_box_guideline) }
    val timeBox by lazy { parent.findViewById<View>(ViewIds.time_box) }
    val topBorder by lazy { parent.findViewById<View>(ViewIds.player_controls_top_border) }

    /**
     * listOfNotNull drops views the layout lacks. All eleven are kept when every one is present.
     * If partner_logo is missing, the list has ten entries.
     */
    val visibleControls by lazy {
        listOfNotNull(
            titleView,
            subtitleView,
            seasonEpisodeLabel,
            partnerLogo,
            controlsDivider,
            bottomBar,
            timeBoxLeft,
            timeBoxGuideline,
            timeBox,
            topBorder,
            castButton
        )
    }
    /**
     * Returns the same list instance as visibleControls, not a copy.
     */
    val visibleControlList by lazy { visibleControls }

    val disposables = CompositeDisposable()

    val seekHandler = OverlayVisibilityController(discoveryPlayer)
    val skipHandler = OngoingVisibilityController(discoveryPlayer)
    val stateHandler = ControllerVisibilityController(discoveryPlayer)
    var castOverlay: CastOverlay? = null

    /**
     * Other commands clear the fullscreen check and the title, subtitle and season label. The back
     * button stays only when showBackButtonOnFullScreen is set.
     */
    fun onModeChanged(mode: PlayerCommand) {
        fullscreenToggle?.isChecked = mode is PlayerCommand.PlayCommand

        // The button is visible when the attribute is set or the mode is a pause. With the
        // attribute false, PlayCommand hides it and PauseCommand shows it.
        backButton?.isVisible = discoveryPlayer.playerAttributes().showBackButtonOnFullScreen || mode is PlayerCommand.PauseCommand

        // The title depends only on the command type, not on any player attribute.
        titleView?.isVisible = mode is PlayerCommand.PlayCommand
        // Shown only when showSubtitleOnFullScreen is set and playing. If it is false, both stay
        // hidden even during playback.
        val shouldShowPlayingViews = (discoveryPlayer.playerAttributes().showSubtitleOnFullScreen
                && mode is PlayerCommand.PlayCommand)
        subtitleView?.isVisible = shouldShowPlayingViews
        seasonEpisodeLabel?.isVisible = shouldShowPlayingViews
    }

    /**
     * The Unit payload is ignored, so every emission advances the presenter's next control.
     */
    fun onUnitUpdate(update: Unit) {
        discoveryPlayer.discoveryPlayerPresenter.nextControl()
    }

    fun onTitleChanged(update: String) {
        // If the view is missing, the text is dropped silently.
        titleView?.text = update
    }

    fun onSubtitleChanged(update: String) {
        subtitleView?.text = update
    }

    fun onSeasonEpisodeChanged(update: String) {
        seasonEpisodeLabel?.text = update
    }
}
