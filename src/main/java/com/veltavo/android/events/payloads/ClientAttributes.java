/*
 * Holds the client context attached to an event as a Serializable bean: device, operating system,
 * client type, connection type, id and ad-tracking settings. Its public fields and the
 * @SerializedName values of its enums give the serialized form. The constructor fills every field
 * except advertisingId, and the chainable setters change fields afterwards. Every getter is marked
 * @Deprecated and only returns its field. The nested OperatingSystem and ClientDevice classes hold
 * plain strings, and both enums serialize to lowercase names.
 */
package com.veltavo.android.events.payloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientAttributes implements Serializable {

    public boolean limitAdTracking;

    public String id;

    /**
     * Set here rather than in the constructor, so it is non-null until setAdvertisingId is called;
     * passing null to that setter clears it.
     */
    public String advertisingId = "";

    public OperatingSystem os;

    public ClientType type;

    public ConnectionType connectionType;

    public ClientDevice device;


    /**
     * Arguments are stored as given, with no null checks. The parameter order (device first,
     * connectionType last) differs from the field order, so check positions when adding a field.
     */
    public ClientAttributes(ClientDevice device, OperatingSystem os, ClientType type, String id, boolean limitAdTracking, ConnectionType connectionType) {
        this.os = os;

        this.type = type;

        this.id = id;

        this.limitAdTracking = limitAdTracking;

        this.connectionType = connectionType;

        this.device = device;

    }

    @Deprecated
    public ConnectionType getConnectionType() {
        return connectionType;
    }


    @Deprecated
    public ClientDevice getDevice() {
        return device;
    }


    @Deprecated
    public String getAdvertisingId() {
        return advertisingId;
    }


    @Deprecated
    public String getId() {
        return id;
    }


    @Deprecated
    public OperatingSystem getOs() {
        return os;
    }


    @Deprecated
    public ClientType getType() {
        return type;
    }


    @Deprecated
    public boolean isLimitAdTracking() {
        return limitAdTracking;
    }


    /**
     * Each setter returns this, so calls can be chained straight after the constructor. The device
     * has no setter: only the constructor or the public field can change it.
     */
    public ClientAttributes setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
        return this;
    }


    public ClientAttributes setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
        return this;
    }


    public ClientAttributes setId(String id) {
        this.id = id;
        return this;
    }


    public ClientAttributes setLimitAdTracking(boolean limitAdTracking) {
        this.limitAdTracking = limitAdTracking;
        return this;
    }


    public ClientAttributes setOs(OperatingSystem os) {
        this.os = os;
        return this;
    }


    public ClientAttributes setType(ClientType type) {
        this.type = type;
        return this;
    }


    /**
     * The no-argument constructor leaves both fields null until the void setters or the public
     * fields fill them.
     */
    public static class OperatingSystem implements Serializable {

        public OperatingSystem() {
        }


        public String version;

        public String name;


        /**
         * Builds a new instance on each call with name and version both null, so callers can
         * change the result without affecting other defaults.
         */
        public static OperatingSystem getDefault() {
            OperatingSystem operatingSystem = new OperatingSystem();
            operatingSystem.setName(null);
            operatingSystem.setVersion(null);
            return operatingSystem;
        }


        @Deprecated
        public String getName() {
            return name;
        }


        @Deprecated
        public String getVersion() {
            return version;
        }


        /**
         * Returns void, unlike the outer class's setters, so these calls cannot be chained.
         */
        public void setName(String name) {
            this.name = name;
        }


        public void setVersion(String version) {
            this.version = version;
        }

    }

    /**
     * Has no setters; values come from the constructor or from direct writes to the public fields.
     */
    public static class ClientDevice implements Serializable {


        public ClientDevice(String brand, String manufacturer, String model, String version) {
            this.brand = brand;

            this.manufacturer = manufacturer;

            this.model = model;

            this.version = version;

        }


        public String version;

        public String model;

        public String manufacturer;

        public String brand;


    }

    public enum ConnectionType {
        /**
         * Gson writes each constant as its lowercase annotated name, for example CELLULAR as
         * "cellular". UNKNOWN and NONE are separate values with separate names.
         */
        @SerializedName("wifi") WIFI, @SerializedName("cellular") CELLULAR, @SerializedName("ethernet") ETHERNET, @SerializedName("wimax") WIMAX, @SerializedName("bluetooth") BLUETOOTH, @SerializedName("unknown") UNKNOWN, @SerializedName("none") NONE
    }


    public enum ClientType {
        /**
         * Serialized names are lowercase and run together, so SMARTTV becomes "smarttv" and SETTOP
         * becomes "settop".
         */
        @SerializedName("web") WEB, @SerializedName("console") CONSOLE, @SerializedName("settop") SETTOP, @SerializedName("mobile") MOBILE, @SerializedName("tablet") TABLET, @SerializedName("smarttv") SMARTTV, @SerializedName("unknown") UNKNOWN
    }

}
