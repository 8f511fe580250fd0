package app.di3

import org.koin.core.parameter.DefinitionParameters
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

// Serializer with default settings and no registered adapter factories.
val ConfigFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> com.google.gson.Gson = { _, _ ->
    val excluder = com.google.gson.internal.Excluder.DEFAULT
    val longSerializationPolicy = com.google.gson.LongSerializationPolicy.DEFAULT
    val fieldNamingPolicy = com.google.gson.FieldNamingPolicy.IDENTITY
    val builderFactories = ArrayList<com.google.gson.TypeAdapterFactory>()
    val hierarchyFactories = ArrayList<com.google.gson.TypeAdapterFactory>()
    val factories = ArrayList<com.google.gson.TypeAdapterFactory>(builderFactories.size + hierarchyFactories.size + 3)
    factories.addAll(builderFactories)
    Collections.reverse(factories)
    val reversedHierarchyFactories = ArrayList<com.google.gson.TypeAdapterFactory>(hierarchyFactories)
    Collections.reverse(reversedHierarchyFactories)
    factories.addAll(reversedHierarchyFactories)
    // Gson's all-arguments constructor is package-private; Gson() applies these same defaults.
    com.google.gson.Gson()
}
