package com.veltavo.sonicclient.model

/**
 * Plain holder for one page of channels together with its page number.
 */
class SChannelList(
    var channels: List<SChannel>?,
    var page: Int
)
