/*
 * Checks by reflection that each int constant in the listed tables equals the same-named field of
 * its paired generated R class, so a pinned id that drifts fails with both values in hex. Pairs
 * are checked in TABLES order, and the first mismatch ends the test.
 */
package com.diy.watcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The code holds resource ids as int literals in these tables; res/values/public.xml pins them.
 * Every public static final int of a table must equal the R field of the same type and name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // TveApplication is not in the build yet
public class PinnedResourceIdsTest {

  /**
   * In each row, index 0 is the table and index 1 is the R inner class holding its expected
   * values. The pairing decides which R class is searched, even where the table's name suggests
   * another resource type.
   */
  private static final Class<?>[][] TABLES = {
    {app.databinding.ViewIds.class, R.id.class},
    {app.luna.ViewIds.class, R.id.class},
    {app.resources.ViewIds.class, R.id.class},
    {app.di.modules3.ViewIds.class, R.id.class},
    {app.res.ids.IdResources.class, R.id.class},
    {app.res.ids.MenuResources.class, R.menu.class},
    {app.resources.MenuIds.class, R.menu.class},
    {app.resources.LayoutIds.class, R.layout.class},
    {app.luna.LayoutResourceIds.class, R.layout.class},
    {app.player.LayoutResources.class, R.layout.class},
    {app.player.DimenResources.class, R.integer.class},
    {app.player.IntegerResources.class, R.bool.class},
    {app.player.PlayPauseResources.class, R.fraction.class},
    {app.provider.TabletFlags.class, R.bool.class},
    {app.player.ArrayResources.class, R.array.class},
    {app.luna.PlayerResourceIds.class, R.array.class},
  };

  @Test
  public void tableValuesEqualGeneratedR() throws Exception {
    for (Class<?>[] pair : TABLES) {
      for (Field f : pair[0].getDeclaredFields()) {
        int mod = f.getModifiers();
        // Only public static final int fields are compared, and any other field is skipped.
        if (!Modifier.isPublic(mod) || !Modifier.isStatic(mod) || !Modifier.isFinal(mod)
            || f.getType() != int.class) {
          continue;
        }
        String what = pair[0].getName() + "." + f.getName() + " vs R." + pair[1].getSimpleName();
        // A null receiver works here only because the field is static.
        int expected = f.getInt(null);
        Field r;
        try {
          r = pair[1].getField(f.getName());
        } catch (NoSuchFieldException e) {
          // fail throws, so the return is never reached, but it lets the compiler see that r is
          // assigned below.
          fail(what + ": no such R field (expected 0x" + Integer.toHexString(expected) + ")");
          return;
        }
        int actual = r.getInt(null);
        // Values are printed in hex, the usual way resource ids are written, so a mismatch can be
        // checked against the pinning file.
        assertEquals(what + ": expected 0x" + Integer.toHexString(expected) + ", actual 0x"
            + Integer.toHexString(actual), expected, actual);
      }
    }
  }
}
