/*
 * Declares a stream of user-ID strings; the implementation shown reads them from emails.
 */
package app.ui.errors

import io.reactivex.Observable

interface UserIdProvider {
  fun getUserId(): Observable<String>
}
