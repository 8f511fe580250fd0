/*
 * Selects whether routing passes through or mediates. AudioRoutingState defaults to PASS_THROUGH.
 */
package app.player2

enum class AudioRoutingMode {
    PASS_THROUGH,
    MEDIATE
}
