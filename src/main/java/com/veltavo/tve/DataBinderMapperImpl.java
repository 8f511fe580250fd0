/*
 * Maps layout resource ids and root-view tags to the binding class of the one layout handled here,
 * dialog_item_info. getDataBinder translates the resource id through the lookup table, checks the
 * root view's tag and creates the binding. Unknown layouts return null, and collectDependencies
 * supplies the base-adapters mapper so those bindings are resolved too.
 */
package com.veltavo.tve;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.diy.watcher.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.DialogItemInfoBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGITEMINFO = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item_info, LAYOUT_DIALOGITEMINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.dialog_item_info gives 1 and reaches the switch; any other id gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGITEMINFO: {
          // The tag must equal this exact string; any other non-null tag throws instead of binding
          // a mismatched view.
          if ("layout/dialog_item_info_0".equals(tag)) {
            return new DialogItemInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // dialog_item_info has a single root view, so no layout here binds to multiple root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/dialog_item_info_0".equals(tag)) {
      return R.layout.dialog_item_info;
    }
    // 0 tells the caller that no layout here carries this tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; every other id returns null.
    return localId == 0 ? "_all" : null;
  }
}
