/*
 * Carries a read-only list of component factories as a single value.
 */
package app.settings

import app.collection.component.ComponentFactory

class PageFactoryHolder (val pageFactories: List<ComponentFactory>)
