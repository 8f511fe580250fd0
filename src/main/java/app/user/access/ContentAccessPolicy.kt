/*
 * Declares the checks that decide whether a show, channel or video may be accessed.
 */
package app.user.access

import app.article.model.Channel
import app.article.model.Show
import app.article.model.Video

interface ContentAccessPolicy {
    fun allowsPlayback(show: Show): Boolean
    fun allowsContent(channel: Channel): Boolean
    fun allowsMaturity(video: Video): Boolean
}
