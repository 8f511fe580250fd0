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
    private val discoveryPlayer: DiscoveryPlayer,
    private val trackSelectionViewProvider: TrackSelectionFactory,
    private val castViewEventHandlerFactory: CastOverlay.PlayerHolder
) {

    /**
     * Every lazy view lookup reads this. Touching any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parent: ViewGroup

    /**
     * findViewById returns null for an id missing from the layout. Every use goes through ?., so
     * missing views are skipped.
     */
    private val backButton by lazy { parent.findViewById<View>(ViewIds.player_back_button) }
    private val fullscreenToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.fullscreen_toggle) }
    private val audioSettingsButton by lazy { parent.findViewById<View>(ViewIds.audio_settings) }
    private val captioningToggle by lazy { parent.findViewById<ToggleButton>(ViewIds.captioning_toggle) }
    private val trackSelectionButton by lazy { parent.findViewById<View>(ViewIds.player_combined_track_selection_button) }
    private val castButton by lazy { parent.findViewById<MediaRouteButton>(ViewIds.cast_button) }

    private val titleView by lazy { parent.findViewById<TextView>(ViewIds.player_title) }
    private val subtitleView by lazy { parent.findViewById<TextView>(ViewIds.player_subtitle) }
    private val seasonEpisodeLabel by lazy { parent.findViewById<TextView>(ViewIds.player_season_episode_number_label) }
    private val controlsDivider by lazy { parent.findViewById<View>(ViewIds.controls_divider) }
    private val partnerLogo by lazy { parent.findViewById<ImageView>(ViewIds.partner_logo) }
    private val bottomBar by lazy { parent.findViewById<View>(ViewIds.bottom_bar) }
    private val timeBoxLeft by lazy { parent.findViewById<View>(ViewIds.time_box_left) }
    private val timeBoxGuideline by lazy { parent.findViewById<View>(ViewIds.time_box_guideline) }
    private val timeBox by lazy { parent.findViewById<View>(ViewIds.time_box) }
    private val topBorder by lazy { parent.findViewById<View>(ViewIds.player_controls_top_border) }

    /**
     * Built once on first access. listOfNotNull drops the views the layout lacks, so the list can
     * hold fewer than these eleven.
     */
    private val visibleControls by lazy {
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
     * The same list instance as visibleControls, not a copy.
     */
    private val visibleControlList by lazy { visibleControls }

    private val disposables = CompositeDisposable()

    private val seekHandler = OverlayVisibilityController(discoveryPlayer)
    private val skipHandler = OngoingVisibilityController(discoveryPlayer)
    private val stateHandler = ControllerVisibilityController(discoveryPlayer)
    private var castOverlay: CastOverlay? = null

    /**
     * Other commands clear the fullscreen check and the title, subtitle and season label. The back
     * button stays only when alwaysShowBackButton is set.
     */
    private fun onModeChanged(mode: PlayerCommand) {
        fullscreenToggle?.isChecked = mode is PlayerCommand.PlayCommand

        backButton?.isVisible = discoveryPlayer.controlsState.alwaysShowBackButton || mode is PlayerCommand.PauseCommand

        titleView?.isVisible = mode is PlayerCommand.PlayCommand
        // Shown only when showSubtitle is set and playing. If showSubtitle is false, both stay
        // hidden even during playback.
        val shouldShowPlayingViews = (discoveryPlayer.controlsState.showSubtitle
                && mode is PlayerCommand.PlayCommand)
        subtitleView?.isVisible = shouldShowPlayingViews
        seasonEpisodeLabel?.isVisible = shouldShowPlayingViews
    }

    private fun onUnitUpdate(update: Unit) {
        discoveryPlayer.discoveryPlayerPresenter.nextControl()
    }

    private fun onTitleChanged(update: String) {
        titleView?.text = update
    }

    private fun onSubtitleChanged(update: String) {
        subtitleView?.text = update
    }

    private fun onSeasonEpisodeChanged(update: String) {
        seasonEpisodeLabel?.text = update
    }
}
