/*
 * Binds the content_hero_container layout, whose twelve child views are all required. inflate
 * creates the root and hands it to bind, which looks each view up in turn and either builds the
 * binding or throws for the first one missing. The custom MyListButton and ExpandableTextView are
 * held with their own types, so callers use them without casting.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.google.android.material.button.MaterialButton;
import com.veltavo.tve.ui.ExpandableTextView;
import com.veltavo.tve.ui.components.views.MyListButton;

/**
 * The show hero: artwork, network, title (text or logo), last episode, resume progress, the watch
 * and my-list buttons and the description.
 */
public final class ContentHeroContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar activeVideoProgressBar;

  /**
   * A ConstraintLayout positioning helper. It is bound like the visible views, so removing it from
   * the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MyListButton myListButton;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final ExpandableTextView showDetailsDescription;

  @NonNull
  public final TextView showDetailsDurationParentalRatingAirDate;

  @NonNull
  public final ImageView showDetailsImageHero;

  /**
   * showDetailsTitle and showDetailsTitleImage are both required, so the layout must carry both
   * the text title view and the image title view.
   */
  @NonNull
  public final TextView showDetailsTitle;

  @NonNull
  public final ImageView showDetailsTitleImage;

  @NonNull
  public final TextView showLastSeasonEpisode;

  @NonNull
  public final MaterialButton watchNowButton;

  public ContentHeroContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar activeVideoProgressBar,
      @NonNull Guideline guideline,
      @NonNull MyListButton myListButton,
      @NonNull ImageView networkIcon,
      @NonNull TextView secondaryTitle,
      @NonNull ExpandableTextView showDetailsDescription,
      @NonNull TextView showDetailsDurationParentalRatingAirDate,
      @NonNull ImageView showDetailsImageHero,
      @NonNull TextView showDetailsTitle,
      @NonNull ImageView showDetailsTitleImage,
      @NonNull TextView showLastSeasonEpisode,
      @NonNull MaterialButton watchNowButton) {
    this.rootView = rootView;
    this.activeVideoProgressBar = activeVideoProgressBar;
    this.guideline = guideline;
    this.myListButton = myListButton;
    this.networkIcon = networkIcon;
    this.secondaryTitle = secondaryTitle;
    this.showDetailsDescription = showDetailsDescription;
    this.showDetailsDurationParentalRatingAirDate = showDetailsDurationParentalRatingAirDate;
    this.showDetailsImageHero = showDetailsImageHero;
    this.showDetailsTitle = showDetailsTitle;
    this.showDetailsTitleImage = showDetailsTitleImage;
    this.showLastSeasonEpisode = showLastSeasonEpisode;
    this.watchNowButton = watchNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeroContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeroContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes inflate return the root itself rather than the parent,
    // which is what bind needs. The attach, if asked for, happens in addView below.
    View root = inflater.inflate(R.layout.content_hero_container, parent, false);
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
  public static ContentHeroContainerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // Views are checked in alphabetical order of name. When several are missing, the one
      // reported is the first alphabetically, e.g. guideline before watchNowButton.
      id = R.id.activeVideoProgressBar;
      ProgressBar activeVideoProgressBar = rootView.findViewById(id);
      if (activeVideoProgressBar == null) {
        break missingId;
      }
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.myListButton;
      MyListButton myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }
      id = R.id.networkIcon;
      ImageView networkIcon = rootView.findViewById(id);
      if (networkIcon == null) {
        break missingId;
      }
      id = R.id.secondaryTitle;
      TextView secondaryTitle = rootView.findViewById(id);
      if (secondaryTitle == null) {
        break missingId;
      }
      id = R.id.showDetailsDescription;
      // findViewById is generic, so its result is assigned straight to ExpandableTextView. A view
      // with this id but another class throws ClassCastException at this assignment.
      ExpandableTextView showDetailsDescription = rootView.findViewById(id);
      if (showDetailsDescription == null) {
        break missingId;
      }
      id = R.id.showDetailsDurationParentalRatingAirDate;
      TextView showDetailsDurationParentalRatingAirDate = rootView.findViewById(id);
      if (showDetailsDurationParentalRatingAirDate == null) {
        break missingId;
      }
      id = R.id.showDetailsImageHero;
      ImageView showDetailsImageHero = rootView.findViewById(id);
      if (showDetailsImageHero == null) {
        break missingId;
      }
      id = R.id.showDetailsTitle;
      TextView showDetailsTitle = rootView.findViewById(id);
      if (showDetailsTitle == null) {
        break missingId;
      }
      id = R.id.showDetailsTitleImage;
      ImageView showDetailsTitleImage = rootView.findViewById(id);
      if (showDetailsTitleImage == null) {
        break missingId;
      }
      id = R.id.showLastSeasonEpisode;
      TextView showLastSeasonEpisode = rootView.findViewById(id);
      if (showLastSeasonEpisode == null) {
        break missingId;
      }
      id = R.id.watchNowButton;
      MaterialButton watchNowButton = rootView.findViewById(id);
      if (watchNowButton == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. Several share a type such as
      // TextView or ImageView, so a swap among them would still compile.
      return new ContentHeroContainerBinding((ConstraintLayout) rootView, activeVideoProgressBar, guideline, myListButton, networkIcon, secondaryTitle, showDetailsDescription, showDetailsDurationParentalRatingAirDate, showDetailsImageHero, showDetailsTitle, showDetailsTitleImage, showLastSeasonEpisode, watchNowButton);
    }
    // Reached only by a break. getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
