/*
 * Exception naming a StatusBadge type that the given tag rejects.
 */
package app.hero.mapping

import app.article.model.StatusBadge

class InvalidItemTypeException(type: StatusBadge, tag: String) : Exception("Item of type $type cannot be used in $tag")
