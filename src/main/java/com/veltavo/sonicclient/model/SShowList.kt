/*
 * Groups one page of shows with its page number and a tag.
 */
package com.veltavo.sonicclient.model

class SShowList(var shows: List<SShow>?, var page: Int, var tag: String?) {}
