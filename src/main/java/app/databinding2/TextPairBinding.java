/*
 * Binds R.layout.component_card_seasons_filter, whose root is a single TextView, to a binding that
 * exposes that one view under two names.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A season in the seasons filter; the layout is the label itself.
 */
public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as rootView when built by bind, which passes the root for both.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Nothing here ties valueText to rootView; only bind makes sure they are the same view.
   */
  public TextPairBinding(@NonNull TextView rootView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_card_seasons_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // No lookup happens, so the only possible failure is ClassCastException when the given root is
    // not a TextView.
    return new TextPairBinding((TextView) rootView, (TextView) rootView);
  }
}
