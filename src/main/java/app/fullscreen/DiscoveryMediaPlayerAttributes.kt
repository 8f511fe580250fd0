/*
 * Reads a player view's XML attributes into mutable fields once, in the constructor, and keeps the
 * declared default for any attribute left unset. The init block obtains one styled-attributes
 * array for the DiscoveryMediaPlayerView styleable, copies each value, then recycles it. The extra
 * overlay layouts come from a nested typed array that one attribute references. Callers may change
 * the fields after construction; extraOverlayLayouts alone has a private setter.
 */
package app.fullscreen

import android.content.Context
import android.util.AttributeSet
import app.player.DimenResources
import app.player.LayoutResources
import app.player.StyleableResources

class DiscoveryMediaPlayerAttributes(context: Context,
                                     attributeSet: AttributeSet?) {
    var skipJumpMs = 0
    var showTimeoutMs = 5000
    var controlOverlayLayout = LayoutResources.discovery_video_controls
    /**
     * No attribute is read for this layout, so it keeps loading_view unless it is set after
     * construction.
     */
    var loadingViewLayout = LayoutResources.loading_view
    var castOverlayLayout = LayoutResources.discovery_cast_view
    var adOverlayLayout = LayoutResources.discovery_ad_view
    var showBackButtonOnFullScreen = false
    var showSubtitleOnFullScreen = false
    var hideSeekControllersOnLive = false
    var hidePlayPauseOnLive = false
    var v3PlaybackEnabled = false
    var enableClosedCaptioning = false
    var alwaysShowGoToLive = false
    var showPartnerLogo = false
    var useInternalSavedPlaybackPosition = false
    /**
     * The private setter means only init replaces the list, but callers can still add or remove
     * its entries.
     */
    var extraOverlayLayouts = mutableListOf<Int>()
        private set
    /**
     * -1 is kept whenever the matching index attribute is absent; these indices are read with
     * getInt.
     */
    var serverSideAdOverlayIndex = -1
    var serverSideAdOverlayCastIndex = -1
    var upNextOverlayIndex = -1
    var closedCaptioningPaddingBottom = 0
    var useHlsManifestLabels = false

    /**
     * When true, video will be muted when the activity moves to onPause.
     */
    var muteSoundWhenPaused = true

    /**
     * When true, the app handles audio focus itself instead of ExoPlayer (playable streams only).
     */
    var useCustomAudioFocusHandling = false
    var useCombinedAudioSubtitleSelectionView = false

    var contentRatingOverlayTimeout = 10

    init {
        // Both default-style arguments are 0, so values come only from the XML attributes and the
        // theme.
        context.obtainStyledAttributes(attributeSet, StyleableResources.DiscoveryMediaPlayerView, 0, 0).run {
            // Seconds become milliseconds: a value of 10 gives 10000. The 0 default above is
            // always overwritten here.
            skipJumpMs = getInteger(StyleableResources.DiscoveryMediaPlayerView_skip_jump_secs, context.resources.getInteger(
                DimenResources.skip_jump_secs)) * 1000
            showTimeoutMs = getInteger(StyleableResources.DiscoveryMediaPlayerView_show_timeout, showTimeoutMs)
            controlOverlayLayout = getResourceId(StyleableResources.DiscoveryMediaPlayerView_player_control_overlay, controlOverlayLayout)
            castOverlayLayout = getResourceId(StyleableResources.DiscoveryMediaPlayerView_player_cast_layout, castOverlayLayout)
            adOverlayLayout = getResourceId(StyleableResources.DiscoveryMediaPlayerView_player_ad_overlay, adOverlayLayout)
            showBackButtonOnFullScreen = getBoolean(StyleableResources.DiscoveryMediaPlayerView_show_back_button_on_full_screen, showBackButtonOnFullScreen)
            showSubtitleOnFullScreen = getBoolean(StyleableResources.DiscoveryMediaPlayerView_show_subtitle_on_full_screen, showSubtitleOnFullScreen)
            hideSeekControllersOnLive = getBoolean(StyleableResources.DiscoveryMediaPlayerView_hide_seek_controllers_on_live, hideSeekControllersOnLive)
            hidePlayPauseOnLive = getBoolean(StyleableResources.DiscoveryMediaPlayerView_hide_play_pause_on_live, hidePlayPauseOnLive)
            v3PlaybackEnabled = getBoolean(StyleableResources.DiscoveryMediaPlayerView_v3PlaybackEnabled, v3PlaybackEnabled)
            enableClosedCaptioning = getBoolean(StyleableResources.DiscoveryMediaPlayerView_enable_closed_captioning, enableClosedCaptioning)
            alwaysShowGoToLive = getBoolean(StyleableResources.DiscoveryMediaPlayerView_always_show_go_to_live, alwaysShowGoToLive)
            extraOverlayLayouts = mutableListOf<Int>()
            // The attribute holds the id of an array resource; 0 means it is absent, and the list
            // stays empty.
            getResourceId(StyleableResources.DiscoveryMediaPlayerView_extra_overlay_layout, 0).run {
                if (this != 0) {
                    getResources().obtainTypedArray(this).run {
                        val count = length()
                        // Guards the do-while, which would otherwise read index 0 of an empty
                        // array; with count 3, indices 0, 1 and 2 are added in order.
                        if (count > 0) {
                            var i = 0
                            do {
                                // An entry that is not a resource reference yields 0, and that 0
                                // is still added to the list.
                                extraOverlayLayouts.add(getResourceId(i++, 0))
                            } while (i < count)
                        }
                        // Recycles the nested array before the outer array is read further; each
                        // obtained TypedArray is recycled once.
                        recycle()
                    }
                }
            }
            serverSideAdOverlayIndex = getInt(StyleableResources.DiscoveryMediaPlayerView_server_side_ad_overlay_index, serverSideAdOverlayIndex)
            serverSideAdOverlayCastIndex = getInt(StyleableResources.DiscoveryMediaPlayerView_server_side_ad_overlay_cast_index,
                    serverSideAdOverlayCastIndex)
            upNextOverlayIndex = getInt(StyleableResources.DiscoveryMediaPlayerView_up_next_overlay_index, upNextOverlayIndex)
            showPartnerLogo = getBoolean(StyleableResources.DiscoveryMediaPlayerView_show_partner_logo, showPartnerLogo)
            useInternalSavedPlaybackPosition = getBoolean(StyleableResources.DiscoveryMediaPlayerView_use_internal_saved_playback_position,
                    useInternalSavedPlaybackPosition)
            // Converts the dimension to whole pixels for the display density; 0 is kept when the
            // attribute is absent.
            closedCaptioningPaddingBottom = getDimensionPixelSize(
                    StyleableResources.DiscoveryMediaPlayerView_closed_captioning_padding_bottom,
                    closedCaptioningPaddingBottom)
            useHlsManifestLabels = getBoolean(StyleableResources.DiscoveryMediaPlayerView_use_hls_manifest_labels, useHlsManifestLabels)
            muteSoundWhenPaused = getBoolean(StyleableResources.DiscoveryMediaPlayerView_mute_sound_when_activity_on_pause, muteSoundWhenPaused)
            useCombinedAudioSubtitleSelectionView = getBoolean(StyleableResources.DiscoveryMediaPlayerView_use_combined_audio_subtitle_selection_view,
                    useCombinedAudioSubtitleSelectionView)
            contentRatingOverlayTimeout = getInt(StyleableResources.DiscoveryMediaPlayerView_content_rating_overlay_timeout, contentRatingOverlayTimeout)
            // Returns the outer array to the framework; no attribute may be read from it after
            // this call.
            recycle()
        }
    }
}
