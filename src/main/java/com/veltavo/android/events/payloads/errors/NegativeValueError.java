/*
 * The same error with the minimum fixed at 0, for values that must be non-negative.
 */
package com.veltavo.android.events.payloads.errors;

public class NegativeValueError extends BelowMinimumValueError {

    public NegativeValueError(String name)
    {
        super(name, 0);
    }

}
