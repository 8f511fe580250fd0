/*
 * Records one consent choice as a regulation, a category with its id, and whether it was granted.
 * It exposes these values through IConsent so they can be collected into a ConsentsPayload.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IConsent;

import java.io.Serializable;

public class Consent implements IConsent, Serializable {

    public final String category;

    public final String categoryId;

    public final String regulation;

    /**
     * The only field that is not final. There is no setter, so any change after construction goes
     * through the public field.
     */
    public boolean consented;


    public Consent(String regulation, String category, String categoryId, boolean consented) {
        this.regulation = regulation;

        this.category = category;

        this.categoryId = categoryId;

        this.consented = consented;

    }


    @Override
    public String getCategory() {
        return category ;
    }


    @Override
    public String getCategoryId() {
        return categoryId ;
    }


    @Override
    public String getRegulation() {
        return regulation ;
    }


    @Override
    public boolean isConsented() {
        return consented ;
    }


}
