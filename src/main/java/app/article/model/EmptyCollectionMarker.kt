/*
 * An empty class, so two instances are equal only when they are the same object.
 */
package app.article.model

class EmptyCollectionMarker
