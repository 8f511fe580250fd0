/*
 * Callbacks for the four ways a dialog ends: three buttons or cancellation.
 */
package app.dialog

interface DialogResultListener {
    
    fun onPositiveClick()
    fun onNegativeClick()
    fun onNeutralClick()
    fun onCanceled()

}
