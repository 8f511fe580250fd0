/*
 * Jackson deserializer that turns the JSON value at the parser's position back into JSON text, so
 * a nested object or array can be kept as a raw string.
 */
package com.veltavo.sonicclient

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException

class JsonStringDeserializer : JsonDeserializer<String>() {

	@Throws(IOException::class)
	override fun deserialize(jp: JsonParser?, ctxt: DeserializationContext?): String? {
		if (jp == null) return null
		// A null parser, or any node that is not ObjectMapper, gives null.
		return when (val node = jp.codec) {
			is ObjectMapper -> {
				// readTree reads the whole current value as a tree and writeValueAsString writes
				// it back out, so an object such as {"a":1} yields the string {"a":1}.
				node.writeValueAsString(node.readTree(jp))
			}
			else -> null
		}
	}

}
