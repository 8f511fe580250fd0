package app.heartbeat.rules;

/**
 * Represents a Rule associated with a RegisteredEvent, such that if the
 * condition does not return the expected boolean, the attached message will
 * be logged and execution of the registered event will halt.
 */
public class Rule {

    /** The condition to test and compare against the expected value. */
    public Condition condition;

    /**
     * The boolean value expected from the condition. Must match this value
     * in the condition execution, else the message is logged during
     * RegisteredEvent  processing..
     */
    public boolean expected;

    /**
     * Message to log if the test assessment does not match the
     * expected value.
     */
    public String message;


    /**
     * Constructor for this Rule.
     * @param condition The condition to test.
     * @param expected The expected boolean value; if attempt differs, no further actions will execute.
     * @param message The message to log if the return value does not equal the expected value.
     */
    public Rule(Condition condition, boolean expected, String message) {
        // The rule passes only when condition.test returns exactly expected. With expected false,
        // a condition returning false lets processing continue.
        this.condition = condition;
        this.expected = expected;
        this.message = message;
    }
}
