/*
 * Binds a layout whose root is itself a RecyclerView. inflate builds the view detached, attaches
 * it only when asked, then hands it to bind, which casts the root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.diy.watcher.R;

public final class LinksBinding {
  @NonNull
  public final RecyclerView firstRecycler;
  
  @NonNull
  public final RecyclerView secondRecycler;
  
  public LinksBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondRecycler) {
    this.firstRecycler = rootView;
    this.secondRecycler = secondRecycler;
  }
  
  
  @NonNull
  public static LinksBinding bind( @NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws a ClassCastException if the root is not a RecyclerView.
    RecyclerView  rv = (RecyclerView)rootView;

    
    // The one RecyclerView fills both fields, so firstRecycler and secondRecycler are the same
    // object.
    return new LinksBinding(rv, rv);
  }

  @NonNull
  public static LinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_links, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
