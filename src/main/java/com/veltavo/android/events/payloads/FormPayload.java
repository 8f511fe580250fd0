/*
 * Describes a form event: starting, submitting or abandoning a form, with the form's type, URI and
 * screen, plus the entered fields as key/value pairs. The constructor goes through the setters and
 * creates an empty field list, so addFormField can append right away. The event type is always
 * FORM.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FormPayload extends DiscoveryPayload {

    public ArrayList<FormField> formContents;

    public ActionType action;

    public String formType;

    public String formURI;

    public String screenName;

    public String screenURI;


    public FormPayload(ActionType action, String formType, String formURI) {
        // Goes through the chainable setters, so any logic added to them later also runs at
        // construction.
        setAction(action);

        setFormType(formType);

        setFormURI(formURI);

        // Created here so addFormField never needs a null check. This holds as long as nothing
        // assigns null to the public field.
        this.formContents = new ArrayList<FormField>();

    }


    /**
     * Appends in call order and keeps duplicates, including repeated keys.
     */
    public void addFormField(FormField formField) {
        this.formContents.add(formField);
    }


    @Override
    public EventType getType() {
        return EventType.FORM;
    }


    public FormPayload setAction(ActionType action) {
        this.action = action;
        return this;
    }


    public FormPayload setFormType(String formType) {
        this.formType = formType;
        return this;
    }


    public FormPayload setFormURI(String formURI) {
        this.formURI = formURI;
        return this;
    }


    public FormPayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }


    public FormPayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }


    /**
     * A single entered value. Both key and value are stored without checks.
     */
    public static class FormField {


        public FormField(String key, String value) {
            this.key = key;

            this.value = value;

        }


        public String value;

        public String key;


    }

    public enum ActionType {
        /**
         * Serializes as "initiate", "submit" or "abandon".
         */
        @SerializedName("initiate") INITIATE, @SerializedName("submit") SUBMIT, @SerializedName("abandon") ABANDON
    }


}
