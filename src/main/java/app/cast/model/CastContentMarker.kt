package app.cast.model

/**
 * Extra data that is serialized into the custom data sent with the cast media.
 */
interface CastContentMarker
