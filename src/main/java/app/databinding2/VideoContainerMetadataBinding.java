/*
 * Maps R.layout.video_container_metadata to a ConstraintLayout root and eleven child views,
 * including a custom ExpandableTextView and MyListButton. bind needs all eleven ids to resolve
 * beneath the root, so the layout must hold both sets of names at once, such as airDate and
 * videoAirDate; a layout holding only one set fails with NullPointerException. Lookups run in
 * alphabetical field order, which decides which missing id is reported when several are absent.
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
import com.veltavo.tve.ui.ExpandableTextView;
import com.veltavo.tve.ui.components.views.MyListButton;

/**
 * The metadata under the video player: show, title, subtitle, episode, air date, rating, the
 * my-list button and the description. VideoMetadataView and VideoMetadataView2 name some of
 * them differently, so both names are here.
 */
public final class VideoContainerMetadataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.airDate, so it is a different view from videoAirDate, which has its own id.
   */
  @NonNull
  public final TextView airDate;

  @NonNull
  public final ExpandableTextView expandableTextView;

  @NonNull
  public final MyListButton myListButton;

  /**
   * Paired in the same way with videoParentalRating; each id is checked on its own.
   */
  @NonNull
  public final TextView parentalRating;

  @NonNull
  public final TextView seasonEpisode;

  /**
   * subtitle and videoSubtitle are separate views under R.id.subtitle and R.id.videoSubtitle.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView videoAirDate;

  @NonNull
  public final TextView videoOverline;

  @NonNull
  public final TextView videoParentalRating;

  @NonNull
  public final TextView videoSubtitle;

  @NonNull
  public final TextView videoTitle;

  /**
   * Parameters after rootView follow alphabetical field order, which bind mirrors; nine of them
   * are plain TextView, so swapping two of those compiles but binds the wrong views.
   */
  public VideoContainerMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airDate,
      @NonNull ExpandableTextView expandableTextView,
      @NonNull MyListButton myListButton,
      @NonNull TextView parentalRating,
      @NonNull TextView seasonEpisode,
      @NonNull TextView subtitle,
      @NonNull TextView videoAirDate,
      @NonNull TextView videoOverline,
      @NonNull TextView videoParentalRating,
      @NonNull TextView videoSubtitle,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.airDate = airDate;
    this.expandableTextView = expandableTextView;
    this.myListButton = myListButton;
    this.parentalRating = parentalRating;
    this.seasonEpisode = seasonEpisode;
    this.subtitle = subtitle;
    this.videoAirDate = videoAirDate;
    this.videoOverline = videoOverline;
    this.videoParentalRating = videoParentalRating;
    this.videoSubtitle = videoSubtitle;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContainerMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContainerMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only for LayoutParams; addView attaches when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_container_metadata, parent, false);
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
  public static VideoContainerMetadataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the thrown message names the first missing view
    // in lookup order, e.g. R.id.videoOverline when the first seven views are found.
    int id;
    missingId: {
      id = R.id.airDate;
      TextView airDate = rootView.findViewById(id);
      if (airDate == null) {
        break missingId;
      }
      id = R.id.expandableTextView;
      // The custom view types are checked at assignment: a view of another class under
      // R.id.expandableTextView or R.id.myListButton throws ClassCastException instead of the
      // NullPointerException below.
      ExpandableTextView expandableTextView = rootView.findViewById(id);
      if (expandableTextView == null) {
        break missingId;
      }
      id = R.id.myListButton;
      MyListButton myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }
      id = R.id.parentalRating;
      TextView parentalRating = rootView.findViewById(id);
      if (parentalRating == null) {
        break missingId;
      }
      id = R.id.seasonEpisode;
      TextView seasonEpisode = rootView.findViewById(id);
      if (seasonEpisode == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.videoAirDate;
      TextView videoAirDate = rootView.findViewById(id);
      if (videoAirDate == null) {
        break missingId;
      }
      id = R.id.videoOverline;
      TextView videoOverline = rootView.findViewById(id);
      if (videoOverline == null) {
        break missingId;
      }
      id = R.id.videoParentalRating;
      TextView videoParentalRating = rootView.findViewById(id);
      if (videoParentalRating == null) {
        break missingId;
      }
      id = R.id.videoSubtitle;
      TextView videoSubtitle = rootView.findViewById(id);
      if (videoSubtitle == null) {
        break missingId;
      }
      id = R.id.videoTitle;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so a root of
      // the wrong type with every child present throws ClassCastException here.
      return new VideoContainerMetadataBinding((ConstraintLayout) rootView, airDate, expandableTextView, myListButton, parentalRating, seasonEpisode, subtitle, videoAirDate, videoOverline, videoParentalRating, videoSubtitle, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
