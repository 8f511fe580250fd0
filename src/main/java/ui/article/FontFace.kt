package ui.article

/**
 * Description of a @font-face rule
 *
 * @name - Name of font family
 * @fileName - Name of font file
 */
data class FontFace(
    val name: String? = null,
    val fileName: String? = null
)
