/*
 * Holds a shared list of strategies. Controllers add themselves at construction, and the list
 * accepts duplicates.
 */
package app.player.error.recovery

class RecoveryStrategyRegistry {
  val recoveryStrategies = mutableListOf<ErrorRecoveryStrategy>()
}
