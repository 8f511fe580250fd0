/*
 * Declares an empty interface; implementers gain no methods or state from it.
 */
package app.account.flow

interface PortabilityListener
