package app.storage.prefs

import o.r.y

class BooleanStateHolder {
    /**
     * flag starts with no Boolean assigned.
     */
    val flag: y<Boolean> = y()
}
