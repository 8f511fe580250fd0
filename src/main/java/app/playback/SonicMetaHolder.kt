/*
 * Exposes the given meta handler as a read-only property.
 */
package app.playback

import app.sonic.client.report.MetaHolder

class SonicMetaHolder(val sonicMetaHandler: MetaHolder)
