package com.veltavo.ecl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Reads response bodies into the public fields of the API response classes, and writes request
 * bodies.
 */
public final class JSON {
    private JSON() {
    }

    // Mergeable by default so nested objects the response classes create up front (data,
    // attributes, action) are filled in place rather than replaced.
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setDefaultMergeable(true);

    /**
     * Fills target from body; returns null on success, INVALID_RESPONSE when body is missing or
     * is not JSON of target's shape.
     */
    public static ECL.Error parse(String body, Object target) {
        if (body == null || body.isEmpty()) return ECL.Error.INVALID_RESPONSE;
        try {
            mapper.readerForUpdating(target).readValue(body);
            return null;
        } catch (IOException e) {
            return ECL.Error.INVALID_RESPONSE;
        }
    }

    /**
     * The JSON text of value, or null when it cannot be written.
     */
    public static String encode(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            return null;
        }
    }
}
