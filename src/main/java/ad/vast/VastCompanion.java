/*
 * Mutable holder for the companion JSON object; null until parseCompanion stores one.
 */
package ad.vast;

import org.json.JSONObject;

public class VastCompanion {
  public JSONObject companion;
}
