/*
 * Mutable URL, title and nullable alias; as a plain class it compares by identity.
 */
package app.links.model

class LinkDraft(
    var url: String,
    var title: String,
    var alias: String?
)
