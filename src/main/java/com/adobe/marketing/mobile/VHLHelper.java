package com.adobe.marketing.mobile;

/**
 * Declares no members.
 */
public class VHLHelper {
}
