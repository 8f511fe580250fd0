package app.heartbeat.rules;

import app.util2.TextHelpers;
import app.heartbeat.core.Action;
import app.heartbeat.core.DebugLogger;
import java.util.ArrayList;
import java.util.List;

/**
 * This is class representes the simple Rules Engine that processes the
 * injected rule instances registered to their respective event id.
 * <p>
 * Rules are based on {@link Rule Rule} instance's which define the
 * pass/fail conditions and action to take upon success/failure.
 */

public class RuleEngine {
	/** A reference to the collection of registered events which we should use to process events. */
	public List<RegisteredRule> rules;

	/** An action to execute prior to running the list of rules. */
	public Action preAction;

	/** An action to execute after running the list of rules. */
	public Action postAction;

	/** Reference to the debug logger to write messages to console, where set up to do so. */
	public DebugLogger logger;

	/**
	 * The tag used in logging.
	 */
	public String logTag = "MediaHeartbeat-RuleEngine";

	/** Constructor for this class; sets the reference to the debug logger provided, and prepares the rules collection. */
	public RuleEngine(DebugLogger logger) {
		if (logger == null) {
			throw new Error("Reference to the logger cannot be NULL.");
		}
		this.logger = logger;
		this.rules = new ArrayList<RegisteredRule>();
	}

	/**
	 * Returns true if the event was processed, otherwise false. An event with
	 * an id that has no registered rule returns false.
	 * @param ruleName The id of the rule to be processed.
	 * @param context The context of this run; a new one is created when null.
	 * @return True if the event was correctly processed, false otherwise.
	 */
	public boolean process(int ruleName, RuleContext context) {
		// Get the RegisteredRule that corresponds to this ruleName
		RegisteredRule rule = null;
		// The first registered rule with a matching id wins; later rules added with the same id
		// are never processed.
		int totalRules = this.rules.size();
		for (int i = 0; i < totalRules; i ++) {
			RegisteredRule registeredRule = this.rules.get(i);
			if (registeredRule.ruleId == ruleName) {
				rule = this.rules.get(i);
				break;
			}
		}

		// If we didn't find a registered rule,
		if (rule == null) {
			this.logger.error(logTag, "No registered event found for ruleName " + ruleName);
			return false;
		}

		// A null context gets a fresh one, so conditions and actions always receive a RuleContext
		// and never null.
		if (context == null) {
			context = new RuleContext();
		}
		// The id is stored on the context so conditions and actions can read which rule is
		// running.
		context.ruleName = ruleName;

		boolean breakAtRule = false;
		// Test each condition
		for (int i = 0; i < rule.conditions.size(); i ++) {
			Rule r = rule.conditions.get(i);
			// Conditions run in list order. The first one whose result differs from its expected
			// value logs its message and returns false, before preAction or any action runs. An
			// empty list always lets the actions run.
			boolean passFail = r.condition.test(context);

			// If the expectation is not met,
			if (passFail != r.expected) {
				breakAtRule = true;
			} else {
				breakAtRule = false;
			}

			// If we are supposed to stop executing,
			if (breakAtRule) {
				// Log the condition failed
				this.logger.info(logTag, rule.ruleName + " -  " + r.message);

				// Return that execution failed.
				return false;
			}
		}

		// Let the context know it can proceed by default
		context.proceed = true;

		// If we have an action to execute before actions,
		if (this.preAction != null) {
			// preAction can set proceed to false, which skips every action and the postAction.
			// process still returns true in that case.
			this.preAction.execute(context);
		}

		// Execute each action
		for (int i = 0; i < rule.actions.size(); i++) {
			Action a = rule.actions.get(i);
			// proceed is checked before each action, so an action that clears it stops the
			// remaining actions.
			if (context.proceed) {
				a.execute(context);
			} else {
				this.logger.debug(logTag, TextHelpers.newBuilder("Stopping actions for ").append(rule.ruleName).toString());
				break;
			}
		}

		// If we have an action to execute after actions,
		if (this.postAction != null && context.proceed) {
			this.postAction.execute(context);
		}

		// Return that the rule executed successfully.
		return true;
	}

	/**
	 * Initialize a {@link RegisteredRule RegisteredRule} instance using the
	 * incoming params, and add it to our vector of registered rules.
	 *
	 * @param ruleName
	 *            The event id that this rule applies to.
	 * @param name
	 *            The human-readable name of the rule.
	 * @param conditions
	 *            List of the conditions whose test return value must match
	 *            the expected value
	 * @param actions
	 *            List of actions to perform if rules pass
	 */
	public void addRule(int ruleName, String name, List<Rule> conditions, List<Action> actions) {

		// The lists are stored by reference, so later changes to them affect later process calls.
		RegisteredRule rule = new RegisteredRule(ruleName, name, conditions, actions);
		this.rules.add(rule);
	}
}
