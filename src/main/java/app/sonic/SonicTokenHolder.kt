/*
 * Keeps the TokenManager token in a plain field, null until assigned.
 */
package app.sonic

import f.a.n.v.session.TokenManager

class SonicTokenHolder : TokenManager {
    override var token: String? = null
}
