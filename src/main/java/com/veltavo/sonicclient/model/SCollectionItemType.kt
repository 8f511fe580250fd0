/*
 * Lists the kinds SCollectionItem.type() can report; SUnknownItem covers everything else.
 */
package com.veltavo.sonicclient.model

enum class SCollectionItemType { SShowItem, SVideoItem, SLinkItem, SChannelItem, SCollection, SArticle, SRawContent, SUnknownItem }
