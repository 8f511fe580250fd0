package app.di3

import v.b.c.j.a
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

// Serializer with default settings and no registered adapter factories.
val ConfigFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    val excluder = f.j.d.c0.o_2.l
    val longSerializationPolicy = f.j.d.x_2.DEFAULT
    val fieldNamingPolicy = f.j.d.c.IDENTITY
    val builderFactories = ArrayList<f.j.d.a0>()
    val hierarchyFactories = ArrayList<f.j.d.a0>()
    val factories = ArrayList<f.j.d.a0>(builderFactories.size + hierarchyFactories.size + 3)
    factories.addAll(builderFactories)
    Collections.reverse(factories)
    val reversedHierarchyFactories = ArrayList<f.j.d.a0>(hierarchyFactories)
    Collections.reverse(reversedHierarchyFactories)
    factories.addAll(reversedHierarchyFactories)
    f.j.d.j(
        excluder, fieldNamingPolicy, HashMap(), false, false, false, true, false, false, false,
        longSerializationPolicy, null, 2, 2, builderFactories, hierarchyFactories, factories
    )
}
