/*
 * Maps R.layout.fragment_splash to a ConstraintLayout root and six child views. Inflation always
 * ends in bind, which needs every one of the six ids to resolve before it builds the binding. The
 * root is exposed both through getRoot and as rootLayout. The binding only holds references, so
 * showing or hiding any of these views is left to callers.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The splash screen: network logo, progress, migration text, and the error text with its retry and
 * update buttons.
 */
public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as TextView although it is named a button, so only TextView methods are available
   * without a cast; a Button under this id still binds because Button extends TextView.
   */
  @NonNull
  public final TextView errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView migrationText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView splashNetworkIcon;

  /**
   * Unlike errorButton, this must be a Button or a subclass; any other view under
   * R.id.update_button throws ClassCastException in bind.
   */
  @NonNull
  public final Button updateButton;

  public ProgressCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorButton,
      @NonNull TextView errorText,
      @NonNull TextView migrationText,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView splashNetworkIcon,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.migrationText = migrationText;
    this.progressBar = progressBar;
    this.splashNetworkIcon = splashNetworkIcon;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource is fragment_splash rather than a name matching the class, so edits to that
   * layout change what this binding requires.
   */
  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view of the layout under rootView; a required view that is missing throws
   * a NullPointerException naming its id.
   */
  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a break reports that view, e.g. R.id.progress_bar when
    // the three text views are found and the progress bar is not.
    int id;
    missingId: {
      id = R.id.error_button;
      TextView errorButton = rootView.findViewById(id);
      if (errorButton == null) {
        break missingId;
      }
      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.migration_text;
      TextView migrationText = rootView.findViewById(id);
      if (migrationText == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.splash_network_icon;
      ImageView splashNetworkIcon = rootView.findViewById(id);
      if (splashNetworkIcon == null) {
        break missingId;
      }
      id = R.id.update_button;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }
      return new ProgressCardBinding((ConstraintLayout) rootView, errorButton, errorText, migrationText, progressBar, splashNetworkIcon, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
