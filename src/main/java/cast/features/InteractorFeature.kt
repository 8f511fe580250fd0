/*
 * Empty marker interface that CastFeatures extends alongside the audio and command markers.
 */
package cast.features

interface InteractorFeature
