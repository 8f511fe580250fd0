/*
 * An empty class with no members or behavior.
 */
package app.video.dialog

class NoOpAction
