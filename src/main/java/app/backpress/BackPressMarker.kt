/*
 * Empty marker interface with no members; BackPressDispatcher implements it.
 */
package app.backpress

interface BackPressMarker
