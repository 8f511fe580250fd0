/*
 * Maps each supported country to its analytics code; UNKNOWN carries the code "unknown".
 */
package app.playback.model

enum class CountryCode(val analyticsCode: String) {
    BR("dplus_br"),
    CA("dplus_ca"),
    DK("dplus_dk"),
    ES("dplus_es"),
    FI("dplus_fi"),
    IE("dplus_ie"),
    IT("dplus_it"),
    NL("dplus_nl"),
    NO("dplus_no"),
    PH("dplus_ph"),
    SE("dplus_se"),
    UK("dplus_uk"),
    US("dplus_us"),
    UNKNOWN("unknown")
}
