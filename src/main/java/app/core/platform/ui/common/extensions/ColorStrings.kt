package app.core.platform.ui.common.extensions

import java.util.Locale

/**
 * This ARGB color as a CSS hex color, "#RRGGBB"; the alpha channel is dropped.
 */
fun Int.toHexColorString(): String = String.format(Locale.ROOT, "#%06X", 0xFFFFFF and this)
