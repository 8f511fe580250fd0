/*
 * Keeps the custom main toolbar view as its root.
 */
package app.databinding2;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.tve.presentation.views.CastMediaRouteButton;
import com.veltavo.tve.presentation.views.MainActivityToolbar;

public final class ToolbarBinding {
  @NonNull
  public final MainActivityToolbar toolbar;
  
  /**
   * Only the toolbar is stored. The title image, profile text, cast button and filter button
   * arguments may be null and are not kept.
   */
  public ToolbarBinding(@NonNull MainActivityToolbar rootView, @Nullable ImageView networkTitle,
      @Nullable TextView profileMenu, @Nullable CastMediaRouteButton castButton,
      @Nullable ImageButton networksFilter) {
    this.toolbar = rootView;
  }
}
