/*
 * Gson type token supplying HashMap<String,String> for parsing bridge command payloads.
 */
package ad.overlay;

import java.util.HashMap;

public class StringMapToken extends com.google.gson.reflect.TypeToken<HashMap<String,String>> {
}
