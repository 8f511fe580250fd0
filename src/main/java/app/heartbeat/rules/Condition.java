package app.heartbeat.rules;

/**
 * Represents a condition, which when tested will return a boolean.
 * <p>The context object passed to the test is the {@link RuleContext} of the
 * current processing chain.
 */
public interface Condition {

    /**
     * Execute this Condition's internal logic and return whether that Condition
     * is met.
     *
     * @param context The {@link RuleContext} of the current rules chain.
     * @return true if the Condition is met, false otherwise.
     */
    boolean test(Object context);
}
