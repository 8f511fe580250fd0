/*
 * Abstract subclass of BaseApplication that declares no members of its own.
 */
package app.pageloader

import app.luna.modal.BaseApplication

abstract class LunaPageLoaderBase : BaseApplication() {
}
