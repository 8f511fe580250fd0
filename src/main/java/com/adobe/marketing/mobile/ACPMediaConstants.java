/*
 * Declares a public class whose only members are five empty static nested classes.
 */
package com.adobe.marketing.mobile;

public class ACPMediaConstants {

	public static final class Core {
	}

	public static final class Identity {
	}

	public static final class Analytics {
	}

	public static final class Audience {
	}

	public static final class Media {
	}
}
