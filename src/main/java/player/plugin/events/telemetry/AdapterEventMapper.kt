/*
 * Holds one shared Jackson mapper with Kotlin support that ignores unknown properties when
 * reading.
 */
package player.plugin.events.telemetry

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

object AdapterEventMapper {

	val mapper = jacksonObjectMapper().apply {
		configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
	}

}
