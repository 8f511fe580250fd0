package app.di3

import app.partnerlogo.PartnerLogoPresenter
import kotlin.jvm.functions.Function2

object RegistryFactory : Function2<v.b.c.m.a, v.b.c.j.a, PartnerLogoPresenter> {
  /**
   * No lookups: each call returns a fresh PartnerLogoPresenter, and both arguments are ignored.
   */
  override fun invoke(p1: v.b.c.m.a, p2: v.b.c.j.a): PartnerLogoPresenter = PartnerLogoPresenter()
}
