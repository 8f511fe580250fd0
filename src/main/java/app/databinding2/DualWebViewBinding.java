package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.diy.watcher.R;

/**
 * Two web views: the outer one is the root and holds the second, which shows the article.
 */
public final class DualWebViewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView firstWebView;

  @NonNull
  public final WebView secondWebView;

  public DualWebViewBinding(@NonNull WebView rootView,
      @NonNull WebView firstWebView,
      @NonNull WebView secondWebView) {
    this.rootView = rootView;
    this.firstWebView = firstWebView;
    this.secondWebView = secondWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static DualWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_web_view, parent, false);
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
  public static DualWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secondWebView;
      WebView secondWebView = rootView.findViewById(id);
      if (secondWebView == null) {
        break missingId;
      }
      return new DualWebViewBinding((WebView) rootView, (WebView) rootView, secondWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
