// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.core.model;

/**
 * The customer's player fields (environment, property, viewer, player name and version...).
 */
public class CustomerPlayerData extends BaseQueryData {
}
