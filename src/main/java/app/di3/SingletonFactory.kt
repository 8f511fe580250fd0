package app.di3

import f.a.b0.lifecycle.LifecycleBridge
import kotlin.jvm.functions.Function2

object SingletonFactory : Function2<v.b.c.m.a, v.b.c.j.a, LifecycleBridge> {
  /**
   * Returns the LifecycleBridge object itself, so every call yields one instance.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): LifecycleBridge = LifecycleBridge
}
