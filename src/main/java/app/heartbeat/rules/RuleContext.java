package app.heartbeat.rules;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents the running conditions for the process method of the rule engine.
 * <BR>Holds some optional additional values, and a local copy of the rule id being processed,
 * as well as a boolean value to indicate if processing should proceed, or not.
 */
public class RuleContext {

  /**
   * The additional values associated with this rule processing iteration.
   * <p>
   * Any values stored in this Map are saved for the duration of the current
   * RuleContext. These values can be used by subsequent actions or conditions.
   */
  public Map<String, Object> values = new HashMap<String, Object>();

  /**
   * Local reference to the ruleName being evaluated.
   */
  public int ruleName;

  /**
   * Local reference to the boolean value that is used to signal whether actions should proceed.
   * <br>If <code>true</code>, actions will continue to be executed. If <code>false</code>, actions will cease to be executed,
   * <br>and control will be returned to the {@link RuleEngine#process(int, RuleContext) process method}, after which that method will also exit.
   */
  public boolean proceed;

  /**
   * Constructor for this class. Sets the value of {@link #proceed} to true.
   */
  public RuleContext() {
    // Starts as true. RuleEngine.process also resets it to true before running actions, so a
    // reused context never stays stopped.
    this.proceed = true;
  }

  /**
   * Return the requested value.
   * <br> If no value exists for the passed key, null is returned.
   * @param key Name of the value requested
   * @return Associated value for the key, or null if no value exists.
   */
  public Object getValue(String key) {

    // A missing key and a key mapped to null both give null, so callers cannot tell them apart.
    if (this.values.get(key) != null) return this.values.get(key);

    return null;
  }
}
