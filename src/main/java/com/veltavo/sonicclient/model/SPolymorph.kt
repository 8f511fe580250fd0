package com.veltavo.sonicclient.model

/**
 * Marker for resources that can stand in a relationship whose type varies from one document to
 * the next (a link's linked content, the entries of a favourites list). The JSON:API converter
 * resolves the concrete class from each resource's `type`; being an interface, this needs no
 * `@Type` of its own.
 */
interface SPolymorph
