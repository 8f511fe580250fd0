/*
 * Implements the empty AudioFeature marker and is constructed from an audio track controller.
 */
package cast.features

import cast.audio.AudioTrackController

class AudioFeatureImpl(castAudioHandler: AudioTrackController) : AudioFeature
