package com.veltavo.sonicclient

import f.h.a.b.j
import f.h.a.c.g
import f.h.a.c.k
import f.h.a.c.t_2
import java.io.IOException

class JsonStringDeserializer : k<String>() {

	@Throws(IOException::class)
	override fun deserialize(jp: j?, ctxt: g?): String? {
		if (jp == null) return null
		// A null parser, or any node that is not t_2, gives null.
		return when (val node = jp.k0()) {
			is t_2 -> {
				node.w(node.a(jp))
			}
			else -> null
		}
	}

}
