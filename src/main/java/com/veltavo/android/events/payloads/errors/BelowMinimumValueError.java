/*
 * Unchecked Error whose message for ("rate", 1) reads: rate should not be below the minimum value
 * of 1.
 */
package com.veltavo.android.events.payloads.errors;

public class BelowMinimumValueError extends Error {

    public BelowMinimumValueError(String name, Number minValue)
    {
        super(new StringBuilder().append(name).append(" should not be below the minimum value of ").append(minValue.toString()).toString());
    }

}
