/*
 * Holds a label's name, its optional image and logos, and a selection flag. Every field takes part
 * in equals and hashCode.
 */
package app.content.model

import app.article.model.Image

/**
 * isSelected is mutable and part of equality, so toggling it changes equals and hashCode results
 * for the same instance.
 */
class LabelsModel(
        val name: String,
        val image: @JvmSuppressWildcards Image? = null,
        val grayScaleLogo: @JvmSuppressWildcards Image? = null,
        val colorLogo: @JvmSuppressWildcards Image? = null,
        var isSelected: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LabelsModel) return false

        if (name != other.name) return false
        if (image != other.image) return false
        if (grayScaleLogo != other.grayScaleLogo) return false
        if (colorLogo != other.colorLogo) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (grayScaleLogo?.hashCode() ?: 0)
        result = 31 * result + (colorLogo?.hashCode() ?: 0)
        // A selected label adds 1 and an unselected one adds 0.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LabelsModel(name=$name, image=$image, grayScaleLogo=$grayScaleLogo, colorLogo=$colorLogo, isSelected=$isSelected)"
    }
}
