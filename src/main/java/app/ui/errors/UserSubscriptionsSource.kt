/*
 * Declares no members; UserSubscriptionsStore is the implementation shown here.
 */
package app.ui.errors

interface UserSubscriptionsSource
