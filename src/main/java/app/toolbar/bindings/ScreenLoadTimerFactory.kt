/*
 * Singleton factory that builds a new ScreenLoadTimer on every invocation.
 */
package app.toolbar.bindings

import com.veltavo.android.events.utils.ScreenLoadTimer

public object ScreenLoadTimerFactory : () -> ScreenLoadTimer {
    public override fun invoke(): ScreenLoadTimer {
        return ScreenLoadTimer()
    }
}
