package media.app.common.util.ext.view

import app.article.model.Image

/**
 * First image whose kind is [kind]; null for a null list or when none has that kind.
 */
fun List<Image>?.findStreamByKind(kind: String): Image? = this?.firstOrNull { it.kind == kind }

@JvmName("findStreamByKindIn")
fun findStreamByKind(images: List<Image>?, kind: String): Image? = images.findStreamByKind(kind)
