/*
 * Builds a new JSON object from the keys of an overrides object. Each value comes from an
 * environment-keyed sub-object, a defaults object, a ParamStore lookup or the override itself.
 */
package ad.json;

import app.params.ParamStore;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

@Instrumented
public class JsonTemplateResolver {

  public static JsonTemplateResolver instance = new JsonTemplateResolver();

  public String version = "1.1.3";

  public JSONObject resolve(JSONObject overrides, JSONObject defaults, String env){
    JSONObject result = new JSONObject();
    for(int i=0; overrides.names() != null && i < overrides.names().length(); i++)
    {
      try {
        String k = overrides.names().getString(i);
        String val = overrides.get(overrides.names().getString(i)).toString();
        Object resultVal = null;
        // A nested object yields its string for env. With {"prod":"x"} and env "dev" the value is
        // null, which JSONObject.put treats as removal, so the key is absent.
        if (val.startsWith("{") && val.endsWith("}")) {
          JSONObject obj = overrides.getJSONObject(overrides.names().getString(i));
          if (obj.has(env))
            resultVal = obj.getString(env);
        }else{

          // Defaults outrank the override. An exception on any key is swallowed, and only that key
          // is left out.
          if (defaults.has(k))
            resultVal = defaults.getString(k);
          else if (val.contains("%"))
            resultVal = ParamStore.instance.values.get(val);
          else
            resultVal = overrides.get(overrides.names().getString(i));

        }
        result.put(k, resultVal);

      }catch (Exception e){

      }
    }



    return result;
  }

}
