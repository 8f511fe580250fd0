/*
 * Declares a member-less interface; implementing it adds no required behaviour.
 */
package app.account.flow

interface ProfileListener
