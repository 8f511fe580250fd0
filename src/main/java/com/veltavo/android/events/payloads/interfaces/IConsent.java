/*
 * Read-only view of one consent: its category, the category ID, the regulation, and whether it was
 * granted.
 */
package com.veltavo.android.events.payloads.interfaces;

public interface IConsent {

    String getCategory();
    String getCategoryId();
    String getRegulation();
    boolean isConsented();

}
