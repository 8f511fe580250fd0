/*
 * Names video types, each with its wire string; some join several with commas.
 */
package com.veltavo.sonicclient.model

enum class SVideoType(val value: String) {
    Episode("EPISODE"),
    Clip("CLIP"),
    Live("LIVE"),
    EpisodeFollowUp("EPISODE,FOLLOW_UP"),
    EpisodeFollowUpLive("EPISODE,FOLLOW_UP,LIVE")
}
