/*
 * Turns ArticleHtmlProps into CSS text. toStyleMap keeps only the properties that are set, in a
 * fixed order, and toCssRule wraps such a map in one rule. The builder holds text, link and font
 * props plus @font-face entries.
 */
package ui.article

class HtmlStyleBuilder(
    val textStyle: ArticleHtmlProps? = null,
    val linkStyle: ArticleHtmlProps? = null,
    val fontStyle: ArticleHtmlProps? = null,
    val fonts: List<FontFace> = listOf()
) {

    /**
     * Empty strings, non-positive sizes and spacings, and a null margin or decoration are left
     * out, and null props give an empty map. Numbers go in without units, so fontSize 16 becomes
     * "16".
     */
    fun toStyleMap(props: ArticleHtmlProps?): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            props?.let {
                if (props.textColor.isNotEmpty()) {
                    put("color", props.textColor)
                }
                if (props.backgroundColor.isNotEmpty()) {
                    put("background-color", props.backgroundColor)
                }
                if (props.fontFamily.isNotEmpty()) {
                    put("font-family", props.fontFamily)
                }
                if (props.fontSize > 0) {
                    put("font-size", props.fontSize.toString())
                }
                if (props.letterSpacing > 0) {
                    put("letter-spacing", props.letterSpacing.toString())
                }
                if (props.lineSpacing > 0) {
                    put("line-height", props.lineSpacing.toString())
                }
                if (props.margin != null) {
                    put("margin", props.margin.toString())
                }
                when (props.textDecoration) {
                    TextDecoration.None -> { put("text-decoration", "none") }
                    null -> {}
                }
            }
        }
    }

    /**
     * For example, "p" with {color=red, font-size=16} gives "p {color:red;font-size:16;}".
     */
    fun toCssRule(rule: String, props: Map<String, String>): String {
        return buildString {
            append("$rule {")
            props.forEach { (key, value) -> append("$key:$value;") }
            append("}")
        }
    }

    companion object

}
