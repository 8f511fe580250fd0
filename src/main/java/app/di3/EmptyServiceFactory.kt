package app.di3

import app.session.SessionManager2
import kotlin.jvm.functions.Function2

object EmptyServiceFactory : Function2<v.b.c.m.a, v.b.c.j.a, SessionManager2> {
  /**
   * Ignores both arguments and builds a new SessionManager2 on every call.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): SessionManager2 = SessionManager2()
}
