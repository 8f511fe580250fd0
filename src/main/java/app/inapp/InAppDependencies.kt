/*
 * Groups the Blueshift client with its activity-lifecycle handler for in-app messaging.
 */
package app.inapp

import com.blueshift.Blueshift

class InAppDependencies(val blueshift: Blueshift, val iamActivityHandler: InAppActivityHandler)
