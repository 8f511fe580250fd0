package app.di3

import f.a.b0.display.hdmi.DisplayModeSwitchListener
import f.a.b0.display.hdmi.DisplayModeSwitcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Factory for the [DisplayModeSwitchListener], backed by a [DisplayModeSwitcher].
 */
val progressDefinition: Definition<DisplayModeSwitchListener> = {
  DisplayModeSwitcher(
    context = androidContext()
  )
}
