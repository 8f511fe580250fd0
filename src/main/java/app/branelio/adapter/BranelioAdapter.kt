/*
 * Declares the two microsite events, opened and closed, that the adapter emits.
 */
package app.branelio.adapter

interface BranelioAdapter {

  enum class MicrositeEvent {
    BLMicrositeClosed,
    BLMicrositeDidOpen
  }
}
