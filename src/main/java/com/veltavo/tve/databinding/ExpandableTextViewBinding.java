package com.veltavo.tve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * The text and the more / less button of ExpandableTextView, merged into the view itself.
 */
public final class ExpandableTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView expandButton;

  @NonNull
  public final TextView expandableTv;

  public ExpandableTextViewBinding(@NonNull View rootView,
      @NonNull TextView expandButton,
      @NonNull TextView expandableTv) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.expandableTv = expandableTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.expandable_text_view, parent);
    return bind(parent);
  }

  /**
   * Looks up every view of the layout under rootView; a required view that is missing throws
   * a NullPointerException naming its id.
   */
  @NonNull
  public static ExpandableTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandButton;
      TextView expandButton = rootView.findViewById(id);
      if (expandButton == null) {
        break missingId;
      }
      id = R.id.expandableTv;
      TextView expandableTv = rootView.findViewById(id);
      if (expandableTv == null) {
        break missingId;
      }
      return new ExpandableTextViewBinding(rootView, expandButton, expandableTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
