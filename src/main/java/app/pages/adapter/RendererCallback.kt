/*
 * Declares RendererCallback, an interface with no members.
 */
package app.pages.adapter

interface RendererCallback
