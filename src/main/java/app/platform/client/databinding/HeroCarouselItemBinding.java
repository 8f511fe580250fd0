/*
 * Holds the views of the component_hero_carousel_item layout, looked up once so a hero carousel
 * page can reach them through fields. inflate builds the layout and hands its root to bind. bind
 * looks each view up by id in a fixed order and passes them all to the constructor, and getRoot
 * returns the root that bind was given. Of these views only linearLayout may be absent, and then
 * its field is null.
 */
package app.platform.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * A hero carousel page: artwork, live badge, title (text or logo), secondary title, subtitle and
 * the call-to-action button.
 */
public final class HeroCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final View heroGradientTop;

  @NonNull
  public final ImageView homeHeroTitleImage;

  @NonNull
  public final ImageView image;

  /**
   * Null when the layout has no view with this id, because bind does not check it.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView liveBadge;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public HeroCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctaButton,
      @NonNull View heroGradientTop,
      @NonNull ImageView homeHeroTitleImage,
      @NonNull ImageView image,
      @Nullable LinearLayout linearLayout,
      @NonNull TextView liveBadge,
      @NonNull TextView secondaryTitle,
      @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.heroGradientTop = heroGradientTop;
    this.homeHeroTitleImage = homeHeroTitleImage;
    this.image = image;
    this.linearLayout = linearLayout;
    this.liveBadge = liveBadge;
    this.secondaryTitle = secondaryTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set, inflate would return the parent instead of the layout root, so the root is
    // added afterwards and bind still receives the layout root. A parent that is given still
    // supplies the root's layout params. When attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.component_hero_carousel_item, parent, false);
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
  public static HeroCarouselItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup and keeps the last one tried, so when a check breaks out of the
    // block, the error names the first missing view.
    int id;
    missingId: {
      id = R.id.cta_button;
      Button ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.heroGradientTop;
      View heroGradientTop = rootView.findViewById(id);
      if (heroGradientTop == null) {
        break missingId;
      }
      id = R.id.homeHeroTitleImage;
      ImageView homeHeroTitleImage = rootView.findViewById(id);
      if (homeHeroTitleImage == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      // There is no null check here, so a missing linearLayout gives a null field instead of
      // breaking out.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      id = R.id.liveBadge;
      TextView liveBadge = rootView.findViewById(id);
      if (liveBadge == null) {
        break missingId;
      }
      id = R.id.secondaryTitle;
      TextView secondaryTitle = rootView.findViewById(id);
      if (secondaryTitle == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new HeroCarouselItemBinding((ConstraintLayout) rootView, ctaButton, heroGradientTop, homeHeroTitleImage, image, linearLayout, liveBadge, secondaryTitle, subtitle, title);
    }
    // getResourceName yields the full name in the form package:id/entry. For a layout lacking
    // liveBadge, the block breaks with id set to R.id.liveBadge, and the message ends with
    // id/liveBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
