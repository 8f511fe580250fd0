/*
 * An exception with a fixed message for a layout of the wrong widget type.
 */
package app.component.list

class InvalidLayoutException : Exception("The provided layout does not extend BaseListWidget")
