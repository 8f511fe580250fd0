package app.heartbeat.core;

/**
 * A step run by the rule engine or by the task scheduler.
 * <p>The context object is the {@link app.heartbeat.rules.RuleContext} of the current rules
 * chain, or null when a scheduled task expires.
 */
public interface Action {

    /**
     * Run this Action's internal logic.
     *
     * @param context The context of the current processing chain; may be null.
     * @return the result of the action, null when it has none.
     */
    Object call(Object context);

    /**
     * Entry point used by the engine and the scheduler; runs {@link #call(Object)}.
     */
    default Object execute(Object context) {
        return call(context);
    }
}
