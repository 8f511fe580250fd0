/*
 * Serializable holder pairing a nullable feature id with a nullable model id.
 */
package app.article.model

data class CollectionRecommendations(val featureId: String?, val modelId: String?) : java.io.Serializable
