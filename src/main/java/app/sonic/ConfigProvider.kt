/*
 * Declares ConfigProvider, an interface with no members to implement.
 */
package app.sonic

interface ConfigProvider
