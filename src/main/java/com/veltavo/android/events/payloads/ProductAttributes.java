/*
 * Describes the app that sends events: a product, its name, version, build number and namespace.
 * The constructor sets all of these except buildNumber, and the chainable setters update any of
 * them later. Every getter is marked @Deprecated and only returns its field.
 */
package com.veltavo.android.events.payloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAttributes implements Serializable {

    public Product product;

    public String name;

    /**
     * Not a constructor parameter, so it stays null until setBuildNumber or the public field sets
     * it.
     */
    public String buildNumber;

    public String version;

    public String appNamespace;


    /**
     * Arguments are stored as given, with no null or format checks on version or namespace.
     */
    public ProductAttributes(Product product, String name, String version, String appNamespace) {
        this.product = product;

        this.name = name;

        this.version = version;

        this.appNamespace = appNamespace;

    }


    @Deprecated
    public String getAppNamespace() {
        return appNamespace;
    }


    @Deprecated
    public String getBuildNumber() {
        return buildNumber;
    }


    @Deprecated
    public String getName() {
        return name;
    }


    @Deprecated
    public Product getProduct() {
        return product;
    }


    @Deprecated
    public String getVersion() {
        return version;
    }


    /**
     * Each setter returns this, so a builder-style chain can follow the constructor.
     */
    public ProductAttributes setAppNamespace(String appNamespace) {
        this.appNamespace = appNamespace;
        return this;
    }


    public ProductAttributes setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
        return this;
    }


    public ProductAttributes setName(String name) {
        this.name = name;
        return this;
    }


    public ProductAttributes setProduct(Product product) {
        this.product = product;
        return this;
    }


    public ProductAttributes setVersion(String version) {
        this.version = version;
        return this;
    }


    public enum Product {
        /**
         * Each constant serializes to a lowercase hyphenated name, not to its Java constant name.
         */
        @SerializedName("discovery-go") DISCOVERY_GO, @SerializedName("discovery-atve") DISCOVERY_ATVE, @SerializedName("discovery-dtc") DISCOVERY_DTC
    }


}
