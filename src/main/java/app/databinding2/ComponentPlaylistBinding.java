/*
 * Gives typed access to the videos list inside the component_playlist layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind finds the one required RecyclerView, or
 * throws with its id, and then builds the binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The playlist of videos.
 */
public final class ComponentPlaylistBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so the playlist layout must keep a FrameLayout at its
   * top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView videosRecyclerView;

  public ComponentPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView videosRecyclerView) {
    this.rootView = rootView;
    this.videosRecyclerView = videosRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true. parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.component_playlist, parent, false);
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
  public static ComponentPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup. findViewById returns the first view with this id anywhere in the tree,
      // including the root itself.
      id = R.id.videosRecyclerView;
      RecyclerView videosRecyclerView = rootView.findViewById(id);
      if (videosRecyclerView == null) {
        break missingId;
      }
      return new ComponentPlaylistBinding((FrameLayout) rootView, videosRecyclerView);
    }
    // Reached only with videosRecyclerView absent. The message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
