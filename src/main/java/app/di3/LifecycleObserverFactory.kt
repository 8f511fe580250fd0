package app.di3

import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import kotlin.jvm.functions.Function2

object LifecycleObserverFactory : Function2<v.b.c.m.a, v.b.c.j.a, ExoPlayerLifecycleObserver> {
  /**
   * Creates a new observer on each call and reads neither argument.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): ExoPlayerLifecycleObserver = ExoPlayerLifecycleObserver()
}
