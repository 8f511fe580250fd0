/*
 * Maps R.layout.tve_error_overlay to its ConstraintLayout root and five child views. The root
 * object is stored three times, as rootView, rootLayout and errorOverlayViewGroup, so a change
 * through any of them affects the same view. bind checks the five children in alphabetical field
 * order and fails on the first one it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.google.android.material.button.MaterialButton;

/**
 * The error overlay: title, message, retry button and the need-help link. Included as errorOverlay
 * by the tabbed content layouts and shown on its own by NetworkErrorActivity.
 */
public final class TveErrorOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView errorMessage;

  /**
   * Not looked up separately: bind passes the root itself, so this is the same ConstraintLayout as
   * rootView and rootLayout.
   */
  @NonNull
  public final ConstraintLayout errorOverlayViewGroup;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView needHelpLinkTxt;

  /**
   * A MaterialButton; another view type at R.id.retry_button throws ClassCastException at the
   * assignment in bind rather than NullPointerException.
   */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView txtNeedHelp;

  /**
   * errorOverlayViewGroup is its own parameter, so a caller using this constructor directly can
   * pass a view other than the root; bind never does.
   */
  public TveErrorOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage,
      @NonNull ConstraintLayout errorOverlayViewGroup,
      @NonNull TextView errorTitle,
      @NonNull TextView needHelpLinkTxt,
      @NonNull MaterialButton retryButton,
      @NonNull TextView txtNeedHelp) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.errorMessage = errorMessage;
    this.errorOverlayViewGroup = errorOverlayViewGroup;
    this.errorTitle = errorTitle;
    this.needHelpLinkTxt = needHelpLinkTxt;
    this.retryButton = retryButton;
    this.txtNeedHelp = txtNeedHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TveErrorOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TveErrorOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tve_error_overlay, parent, false);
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
  public static TveErrorOverlayBinding bind(@NonNull View rootView) {
    // Reports the view being looked up when a check fails, e.g. R.id.needHelpLinkTxt if the
    // message and title exist but that link text does not.
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }
      id = R.id.needHelpLinkTxt;
      TextView needHelpLinkTxt = rootView.findViewById(id);
      if (needHelpLinkTxt == null) {
        break missingId;
      }
      id = R.id.retry_button;
      MaterialButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.txtNeedHelp;
      TextView txtNeedHelp = rootView.findViewById(id);
      if (txtNeedHelp == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout twice, for rootView and errorOverlayViewGroup; a root
      // of another type throws ClassCastException.
      return new TveErrorOverlayBinding((ConstraintLayout) rootView, errorMessage, (ConstraintLayout) rootView, errorTitle, needHelpLinkTxt, retryButton, txtNeedHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
