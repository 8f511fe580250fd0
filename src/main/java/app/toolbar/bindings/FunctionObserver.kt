/*
 * Adapts a Kotlin function to a LiveData Observer, calling it with each value that onChanged
 * receives.
 */
package app.toolbar.bindings

import androidx.lifecycle.Observer

public class FunctionObserver<T> : Observer<T> {
    private final val callback : Function1<T, Unit>

    public constructor(callback : Function1<T, Unit>) {
        this.callback = callback
    }

    public override fun onChanged(p0: T) {
        return this@FunctionObserver.callback.invoke(p0)
    }
}
