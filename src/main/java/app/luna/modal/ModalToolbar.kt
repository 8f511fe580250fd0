/*
 * Declares an open Toolbar subclass with no additions; @JvmOverloads generates the constructors
 * that layout inflation calls.
 */
package app.luna.modal

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

open class ModalToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : Toolbar(context, attrs, defStyleAttrs)
