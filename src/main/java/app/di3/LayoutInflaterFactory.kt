package app.di3

import android.content.Context
import android.view.LayoutInflater
import v.b.c.j.a

/**
 * The inflater is tied to the Context passed as the first parameter.
 */
val LayoutInflaterFactory: (v.b.c.m.a, a) -> Any = { _, (context: Context) ->
    LayoutInflater.from(context)
}
