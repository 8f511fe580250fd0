package com.veltavo.sonicclient.model

/**
 * Store-specific details of an in-app purchase; sent as an empty object when given.
 */
class SProviderSpecificData
