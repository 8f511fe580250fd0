// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.events.data;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.CustomerViewData;

/**
 * Carries new customer metadata for the view; the parts left null are unchanged.
 */
public class DataEvent implements IEvent {

    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    private CustomerViewData customerViewData;

    public CustomerPlayerData getCustomerPlayerData() { return customerPlayerData; }
    public void setCustomerPlayerData(CustomerPlayerData data) { this.customerPlayerData = data; }

    public CustomerVideoData getCustomerVideoData() { return customerVideoData; }
    public void setCustomerVideoData(CustomerVideoData data) { this.customerVideoData = data; }

    public CustomerViewData getCustomerViewData() { return customerViewData; }
    public void setCustomerViewData(CustomerViewData data) { this.customerViewData = data; }

    @Override
    public String getType() {
        return "data";
    }
}
