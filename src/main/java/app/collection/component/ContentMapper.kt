/*
 * Exposes ContentMapperFunction as a plain function value that maps collection items to nav bar
 * items.
 */
package app.collection.component

import app.article.model.CollectionItem
import app.subscription.model.RemoteNavBarItem

val contentMapper: (CollectionItem) -> RemoteNavBarItem = ContentMapperFunction
