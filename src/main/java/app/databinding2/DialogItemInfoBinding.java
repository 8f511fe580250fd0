/*
 * Data-binding class for dialog_item_info. The constructor finds seven required views, and
 * setModel or setVariable stores an ItemInfoDialogModel, marks the binding dirty and requests a
 * rebind. executeBindings later clears the flag and copies the model's texts and visibility flags
 * into the views. myListButton and networkLogo are only held here; no binding code writes to them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.itemdialog.ItemInfoDialogModel;
import com.diy.watcher.R;
import com.veltavo.tve.ui.components.views.MyListButton;

/**
 * The item info sheet. Its one variable, model, fills the episode, title, details and description
 * texts and shows the action button only when the item has somewhere to go.
 */
public class DialogItemInfoBinding extends ViewDataBinding {
  /** The id of the model variable for {@link #setVariable(int, Object)}. */
  public static final int VARIABLE_MODEL = 1;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView episode;

  @NonNull
  public final MyListButton myListButton;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView title;

  @Nullable
  private ItemInfoDialogModel model;

  /**
   * Set by setModel and invalidateAll and cleared at the start of executeBindings, each time under
   * the lock on this. hasPendingBindings reports it.
   */
  private boolean dirty;

  public DialogItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero is the count of observable fields to watch, which matches onFieldChange watching none.
    super(bindingComponent, root, 0);
    this.actionButton = required(root, R.id.actionButton);
    this.description = required(root, R.id.description);
    this.details = required(root, R.id.details);
    this.episode = required(root, R.id.episode);
    this.myListButton = required(root, R.id.myListButton);
    this.networkLogo = required(root, R.id.networkLogo);
    this.title = required(root, R.id.title);
    setRootTag(root);
    // Marks the new binding dirty so a first pass is scheduled. Until a model is set, that pass
    // returns early on null.
    invalidateAll();
  }

  /**
   * Generic so each field assignment infers its view type. A view of the wrong class fails at that
   * assignment with ClassCastException.
   */
  private static <T extends View> T required(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemInfoBinding bind(@NonNull View view) {
    return new DialogItemInfoBinding((DataBindingComponent) null, view);
  }

  @Nullable
  public ItemInfoDialogModel getModel() {
    return model;
  }

  public void setModel(@Nullable ItemInfoDialogModel model) {
    // The model is written outside the lock. dirty is then set under the lock before requestRebind
    // schedules executeBindings.
    this.model = model;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == VARIABLE_MODEL) {
      // A value of another type makes this cast throw ClassCastException. Ids other than
      // VARIABLE_MODEL return false.
      setModel((ItemInfoDialogModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The model is a plain value, not an observable, so no field is watched.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag before reading model means a setModel that runs during this pass marks
      // the binding dirty again.
      dirty = false;
    }
    ItemInfoDialogModel model = this.model;
    // With no model, the views keep whatever they showed before.
    if (model == null) {
      return;
    }
    episode.setText(model.getEpisode());
    episode.setVisibility(model.getHasEpisode() ? View.VISIBLE : View.GONE);
    title.setText(model.getTitle());
    title.setVisibility(model.getHasTitle() ? View.VISIBLE : View.GONE);
    // Duration, rating and air time, each given, joined by two spaces.
    StringBuilder info = new StringBuilder();
    if (model.getHasDuration()) {
      info.append(model.getDuration());
    }
    // Example: a duration of 45m with hasDuration set, an empty rating and an air time of 9pm give
    // "45m  9pm". A rating alone gives just the rating, with no leading spaces.
    for (String part : new String[] {model.getRating(), model.getAirTime()}) {
      if (!part.isEmpty()) {
        if (info.length() > 0) {
          info.append("  ");
        }
        info.append(part);
      }
    }
    details.setText(info);
    // details is hidden when hasDuration is false and both the rating and the air time are empty.
    details.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);
    description.setText(model.getDisplayDescription());
    actionButton.setVisibility(model.getHasAction() ? View.VISIBLE : View.GONE);
  }
}
