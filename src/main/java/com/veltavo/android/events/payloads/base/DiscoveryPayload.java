/*
 * Holds the client and product attributes that subclasses inherit, with setters returning this so
 * calls can chain. getType throws unless overridden, so each concrete payload must supply its own
 * event type.
 */
package com.veltavo.android.events.payloads.base;

import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.ProductAttributes;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

import java.io.Serializable;

/**
 * Base class. Not for direct use in analytics implementations
 */
public abstract class DiscoveryPayload implements Serializable, IDiscoveryPayload {

    public ClientAttributes clientAttributes;
    public ProductAttributes productAttributes;

    @Override
    @Deprecated
    public ClientAttributes getClientAttributes() {
        return clientAttributes;
    }

    @Override
    @Deprecated
    public ProductAttributes getProductAttributes() {
        return productAttributes;
    }

    @Override
    public EventType getType() {
        // A subclass that does not override getType fails at its first call here rather than
        // reporting some default type.
        throw new RuntimeException("Type must be provided by subclasses");
    }

    @Override
    public DiscoveryPayload setClientAttributes(ClientAttributes clientAttributes) {
        this.clientAttributes = clientAttributes;
        // The return type is DiscoveryPayload, so chaining into subclass setters after this call
        // needs a cast.
        return this;
    }

    @Override
    public DiscoveryPayload setProductAttributes(ProductAttributes productAttributes) {
        this.productAttributes = productAttributes;
        return this;
    }
}
