/*
 * Reads a device ID from a JWT. The token's second dot-separated segment is Base64-decoded with
 * the URL-safe alphabet and parsed as JSON, and sub.device_id is returned. Missing or differently
 * shaped input yields an empty string, never null.
 */
package com.veltavo.ecl;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class DecodeJWT {
    public static String decodeJWTAndGetDeviceId(String token) {
        if (token == null || token.isEmpty()) {
            return "";
        }
        // The dot is escaped because split takes a regex: "h.p.s" gives three parts, and parts[1]
        // is p.
        String[] parts = token.split("\\.");
        if(parts.length < 2){
            return "";
        }
        String encodedPayload = parts[1];

        if (encodedPayload.isEmpty()) {
            return "";
        }

        // JWT segments use the URL-safe Base64 alphabet
        String decodedJWT = new String(Base64.decode(encodedPayload, Base64.URL_SAFE));
        String deviceId = getDeviceId(decodedJWT);

        return deviceId;
    }

    public static String getDeviceId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // sub must be a JSON object. If it is a plain string, getJSONObject throws, and the
            // catch returns an empty string.
            if (jsonObject.has("sub") && jsonObject.getJSONObject("sub").has("device_id")) {
              return jsonObject.getJSONObject("sub").getString("device_id");
            } else {
                return "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            String error = "e : " + e;
            return "";
        }
    }

}
