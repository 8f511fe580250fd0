/*
 * Gives typed access to the twelve child views of the account layout, from the logo and provider
 * buttons to the links list and the error overlay container. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up each view in alphabetical order of its id name
 * and hands them to the constructor in that same order. Any view that is not found aborts the
 * whole bind with an exception that names it, so no binding is ever half-filled. The fields are
 * final and point into one view tree, so inflating again means making a new binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.google.android.material.button.MaterialButton;

/**
 * The account screen: partner logo, TV provider link and unlink, the settings links and the
 * error overlay container.
 */
public final class AccountBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts to ConstraintLayout, and a root of another type ends in
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomAccountContainer;

  @NonNull
  public final FrameLayout errorOverlayContainer;

  @NonNull
  public final MaterialButton linkTvProvider;

  @NonNull
  public final RecyclerView linksRecyclerView;

  @NonNull
  public final LinearLayout loginHolder;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final LinearLayout logoutHolder;

  @NonNull
  public final LinearLayout topAccountContainer;

  @NonNull
  public final TextView tvProviderHeader;

  @NonNull
  public final TextView tvProviderTitle;

  @NonNull
  public final MaterialButton unlinkTvProvider;

  /**
   * Parameters follow the alphabetical order of the view ids, matching the order in which bind
   * finds them. Callers using this constructor directly must pass views in that order.
   */
  public AccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomAccountContainer,
      @NonNull FrameLayout errorOverlayContainer,
      @NonNull MaterialButton linkTvProvider,
      @NonNull RecyclerView linksRecyclerView,
      @NonNull LinearLayout loginHolder,
      @NonNull ImageView logoImage,
      @NonNull TextView logoText,
      @NonNull LinearLayout logoutHolder,
      @NonNull LinearLayout topAccountContainer,
      @NonNull TextView tvProviderHeader,
      @NonNull TextView tvProviderTitle,
      @NonNull MaterialButton unlinkTvProvider) {
    // Values are stored as given. @NonNull is not checked at runtime, so direct callers must not
    // pass null.
    this.rootView = rootView;
    this.bottomAccountContainer = bottomAccountContainer;
    this.errorOverlayContainer = errorOverlayContainer;
    this.linkTvProvider = linkTvProvider;
    this.linksRecyclerView = linksRecyclerView;
    this.loginHolder = loginHolder;
    this.logoImage = logoImage;
    this.logoText = logoText;
    this.logoutHolder = logoutHolder;
    this.topAccountContainer = topAccountContainer;
    this.tvProviderHeader = tvProviderHeader;
    this.tvProviderTitle = tvProviderTitle;
    this.unlinkTvProvider = unlinkTvProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. The root joins it through addView, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.account, parent, false);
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
  public static AccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    missingId: {
      // The twelve lookups run in a fixed order and stop at the first miss. With loginHolder and
      // logoutHolder both absent, only loginHolder is reported.
      id = R.id.bottomAccountContainer;
      LinearLayout bottomAccountContainer = rootView.findViewById(id);
      if (bottomAccountContainer == null) {
        break missingId;
      }
      id = R.id.errorOverlayContainer;
      FrameLayout errorOverlayContainer = rootView.findViewById(id);
      if (errorOverlayContainer == null) {
        break missingId;
      }
      id = R.id.linkTvProvider;
      // Typed as MaterialButton, so a view with this id of another type fails with
      // ClassCastException from findViewById's generic result, not with the missing-view message.
      MaterialButton linkTvProvider = rootView.findViewById(id);
      if (linkTvProvider == null) {
        break missingId;
      }
      id = R.id.linksRecyclerView;
      RecyclerView linksRecyclerView = rootView.findViewById(id);
      if (linksRecyclerView == null) {
        break missingId;
      }
      id = R.id.loginHolder;
      LinearLayout loginHolder = rootView.findViewById(id);
      if (loginHolder == null) {
        break missingId;
      }
      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.logoText;
      TextView logoText = rootView.findViewById(id);
      if (logoText == null) {
        break missingId;
      }
      id = R.id.logoutHolder;
      LinearLayout logoutHolder = rootView.findViewById(id);
      if (logoutHolder == null) {
        break missingId;
      }
      id = R.id.topAccountContainer;
      LinearLayout topAccountContainer = rootView.findViewById(id);
      if (topAccountContainer == null) {
        break missingId;
      }
      id = R.id.tvProviderHeader;
      TextView tvProviderHeader = rootView.findViewById(id);
      if (tvProviderHeader == null) {
        break missingId;
      }
      id = R.id.tvProviderTitle;
      TextView tvProviderTitle = rootView.findViewById(id);
      if (tvProviderTitle == null) {
        break missingId;
      }
      id = R.id.unlinkTvProvider;
      MaterialButton unlinkTvProvider = rootView.findViewById(id);
      if (unlinkTvProvider == null) {
        break missingId;
      }
      // Reached only when all twelve views were found. rootView is cast here, so the root must be
      // a ConstraintLayout.
      return new AccountBinding((ConstraintLayout) rootView, bottomAccountContainer, errorOverlayContainer, linkTvProvider, linksRecyclerView, loginHolder, logoImage, logoText, logoutHolder, topAccountContainer, tvProviderHeader, tvProviderTitle, unlinkTvProvider);
    }
    // id still holds the failed lookup's value, and its name in "package:id/entry" form ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
