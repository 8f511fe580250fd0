/*
 * Marker interface with no members for the setup task.
 */
package app.sonic.init

interface SonicSetupTask
