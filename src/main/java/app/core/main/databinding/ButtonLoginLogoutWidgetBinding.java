/*
 * Binds a layout made of a single MaterialButton: inflate creates it, bind wraps it, and getRoot
 * hands back the button itself for its text and clicks.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.google.android.material.button.MaterialButton;

/**
 * The login / logout item of the link menu; the layout is the button itself.
 */
public final class ButtonLoginLogoutWidgetBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  public ButtonLoginLogoutWidgetBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    // The narrower return type lets callers use the button without a cast.
    return rootView;
  }

  @NonNull
  public static ButtonLoginLogoutWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLoginLogoutWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_login_logout_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoginLogoutWidgetBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so there is no missing-view error; a root that is not a
    // MaterialButton fails the cast with a ClassCastException.
    return new ButtonLoginLogoutWidgetBinding((MaterialButton) rootView);
  }
}
