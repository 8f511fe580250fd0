/*
 * Empty marker interface that declares no members.
 */
package app.luna.modal

interface PluginMarker
