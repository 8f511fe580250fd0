// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.model;

/**
 * The customer's fields of one view (its session id).
 */
public class CustomerViewData extends BaseQueryData {
}
