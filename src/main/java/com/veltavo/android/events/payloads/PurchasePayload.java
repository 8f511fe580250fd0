/*
 * Describes a purchase funnel event, from seeing a product through selecting and buying it to
 * failing, cancelling, restoring or changing a subscription. It carries the product, the screen,
 * and an optional purchase method and redemption code. The constructor sets the action, product
 * and screen fields; the other two stay null until their chainable setters run. The event type is
 * always PURCHASE.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.EventType;

import com.google.gson.annotations.SerializedName;

public class PurchasePayload extends DiscoveryPayload {

    public ActionType action;

    public Product product;

    public String purchaseMethod;

    public String redemptionCode;

    public String screenName;

    public String screenURI;


    /**
     * No argument is checked; a null product or screen is stored as given.
     */
    public PurchasePayload(ActionType action, Product product, String screenName, String screenURI) {
        this.action = action;

        this.product = product;

        this.screenName = screenName;

        this.screenURI = screenURI;

    }


    @Override
    public EventType getType() {
        return EventType.PURCHASE;
    }


    public PurchasePayload setAction(ActionType action) {
        this.action = action;
        return this;
    }


    public PurchasePayload setProduct(Product product) {
        this.product = product;
        return this;
    }


    public PurchasePayload setPurchaseMethod(String purchaseMethod) {
        this.purchaseMethod = purchaseMethod;
        return this;
    }


    public PurchasePayload setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
        return this;
    }


    public PurchasePayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }


    public PurchasePayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }


    /**
     * Plan details given as strings, with productId added through a chainable setter after
     * construction.
     */
    public static class Product {


        public Product(String provider, String plan, String period, String price, String currency) {
            this.provider = provider;

            this.plan = plan;

            this.period = period;

            this.price = price;

            this.currency = currency;

        }


        public String provider;

        public String plan;

        public String period;

        /**
         * Price and currency are strings, so no number parsing or currency validation happens
         * here.
         */
        public String price;

        public String currency;

        /**
         * The only field not set by the constructor; it stays null unless setProductId is called.
         */
        public String productId;


        public Product setProductId(String productId) {
            this.productId = productId;
            return this;
        }

    }

    public enum ActionType {
        @SerializedName("productImpression") PRODUCT_IMPRESSION,
        @SerializedName("productSelect") PRODUCT_SELECT,
        @SerializedName("purchaseInitiate") PURCHASE_INITIATE,
        @SerializedName("purchaseReceipt") PURCHASE_RECEIPT,
        @SerializedName("purchaseFailure") PURCHASE_FAILURE,
        @SerializedName("purchaseCancel") PURCHASE_CANCEL,
        @SerializedName("purchaseRestore") PURCHASE_RESTORE,
        @SerializedName("purchaseAbandon") PURCHASE_ABANDON,
        /**
         * The constant name and the serialized name differ: PURCHASE_CANCEL_EXISTING is written as
         * "cancelExistingSub".
         */
        @SerializedName("cancelExistingSub") PURCHASE_CANCEL_EXISTING,
        @SerializedName("subscriptionTransition") SUBSCRIPTION_TRANSITION
    }


}
