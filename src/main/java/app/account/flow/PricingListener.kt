/*
 * Declares an interface without members, so it imposes no contract on implementers.
 */
package app.account.flow

interface PricingListener
