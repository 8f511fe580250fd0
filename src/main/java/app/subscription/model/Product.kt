package app.subscription.model

import java.io.Serializable

/**
 * A product represents a service that can be subscribed to.
 */
data class Product(
    val id: String,
    val alias: String,
    val name: String,
    val pricePlans: List<PricePlan>,
    val description: String,
    val descriptionPlain: String,
    ) : Serializable
