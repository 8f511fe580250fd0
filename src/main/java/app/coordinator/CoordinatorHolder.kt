/*
 * Wraps a CoordinatorConfig value and adds no behavior of its own.
 */
package app.coordinator

class CoordinatorHolder(val coordinatorConfig: CoordinatorConfig)
