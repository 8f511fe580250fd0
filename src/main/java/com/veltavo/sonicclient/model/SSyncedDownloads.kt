/*
 * Wraps a nullable list of SSyncedDownload entries in an SBaseObject subclass.
 */
package com.veltavo.sonicclient.model

class SSyncedDownloads : SBaseObject() {
    var data: List<SSyncedDownload>? = null
}
