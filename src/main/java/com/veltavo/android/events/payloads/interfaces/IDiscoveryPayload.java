package com.veltavo.android.events.payloads.interfaces;

import com.veltavo.android.events.payloads.ClientAttributes;
import com.veltavo.android.events.payloads.ProductAttributes;
import com.veltavo.android.events.payloads.enums.EventType;

/**
 * A payload the event manager can send: its event type, and the client and product attributes the
 * manager stamps on it before sending.
 */
public interface IDiscoveryPayload {

    ClientAttributes getClientAttributes();

    ProductAttributes getProductAttributes();

    EventType getType();

    IDiscoveryPayload setClientAttributes(ClientAttributes clientAttributes);

    IDiscoveryPayload setProductAttributes(ProductAttributes productAttributes);
}
