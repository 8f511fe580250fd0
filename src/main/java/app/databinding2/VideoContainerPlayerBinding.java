/*
 * Wraps the root of the video_container_player layout, which must itself be a VideoContainerView,
 * and exposes it under three names. bind performs no id lookups: it casts the given root once per
 * field, so rootView, lunaVideoContainer and videoContainerAlias all hold the same object, and
 * inflate only builds the tree before handing its root to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;
import com.veltavo.luna.presentation.VideoContainerView;

/**
 * The video container. VideoCardView names it lunaVideoContainer and VideoContainerPlayerView
 * videoContainerAlias: both are the root view.
 */
public final class VideoContainerPlayerBinding implements ViewBinding {
  @NonNull
  private final VideoContainerView rootView;

  @NonNull
  public final VideoContainerView lunaVideoContainer;

  @NonNull
  public final VideoContainerView videoContainerAlias;

  public VideoContainerPlayerBinding(@NonNull VideoContainerView rootView,
      @NonNull VideoContainerView lunaVideoContainer,
      @NonNull VideoContainerView videoContainerAlias) {
    this.rootView = rootView;
    this.lunaVideoContainer = lunaVideoContainer;
    this.videoContainerAlias = videoContainerAlias;
  }

  @Override
  @NonNull
  public VideoContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContainerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContainerPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent so the root gets layout params from it, while attaching is left to
    // the next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.video_container_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContainerPlayerBinding bind(@NonNull View rootView) {
    // A root of any other class throws ClassCastException here.
    return new VideoContainerPlayerBinding((VideoContainerView) rootView, (VideoContainerView) rootView, (VideoContainerView) rootView);
  }
}
