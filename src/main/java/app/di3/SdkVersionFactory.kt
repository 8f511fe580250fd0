package app.di3

import android.os.Build
import v.b.c.j.a

/**
 * Yields the device API level as an Int, boxed to Any.
 */
val SdkVersionFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    Build.VERSION.SDK_INT
}
