/*
 * Gives typed access to the progress bar inside the atom_video_progress_bar layout, whose root is
 * a FrameLayout. Both inflate overloads end in bind. bind finds the one required child, or throws
 * with its id, and wraps the root and child in a new binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The bar that VideoProgressBar shows.
 */
public final class AtomVideoProgressBarBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so this binding only fits a layout whose top view is a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar atomVideoProgressBarView;

  public AtomVideoProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar atomVideoProgressBarView) {
    this.rootView = rootView;
    this.atomVideoProgressBarView = atomVideoProgressBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtomVideoProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtomVideoProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, then adds the root to parent when attachToParent is true.
    // parent must be non-null in that case, or addView throws.
    View root = inflater.inflate(R.layout.atom_video_progress_bar, parent, false);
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
  public static AtomVideoProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required lookup. Setting id first lets the exception after the block name it.
      id = R.id.atomVideoProgressBarView;
      ProgressBar atomVideoProgressBarView = rootView.findViewById(id);
      if (atomVideoProgressBarView == null) {
        break missingId;
      }
      return new AtomVideoProgressBarBinding((FrameLayout) rootView, atomVideoProgressBarView);
    }
    // Only reached when the progress bar is absent, so the message always names
    // atomVideoProgressBarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
