package app.heartbeat.rules;

import app.heartbeat.core.Action;
import java.util.List;

/**
 * Represents a set of rules that must execute in order. The list of rules
 * should be in a conditions list and are excuted sequentially before the
 * actions
 */
public class RegisteredRule {

  // The id of this rule.
  public int ruleId;

  // The human readable name of this rule.
  public String ruleName;

  // The list of conditions that must be met for the rule to execute.
  public List<Rule> conditions;

  // The list of actions that will execute when the conditions are met.
  public List<Action> actions;

  /**
   * Constructor for RegisteredRule
   * @param ruleId The numerical id of this rule.
   * @param ruleName The human-readable name of this rule.
   * @param conditions A reference to the List of rule conditions to check.
   * @param actions A reference to the List of actions to execute.
   */
  public RegisteredRule(int ruleId, String ruleName, List<Rule> conditions, List<Action> actions) {
    // The lists are kept by reference. Conditions are tested in list order, and all of them must
    // pass before any action runs.
    this.ruleId = ruleId;
    this.ruleName = ruleName;
    this.conditions = conditions;
    this.actions = actions;
  }
}
