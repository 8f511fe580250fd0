/*
 * Declares a read-write realm string that implementers keep and expose.
 */
package app.sonic.client.report

interface RealmHolder {
  var realm: String
}
