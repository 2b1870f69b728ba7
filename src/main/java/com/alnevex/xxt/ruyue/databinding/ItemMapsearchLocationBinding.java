/*
 * Binds the views of the item_mapsearch_location layout, including a submit Button, and reapplies
 * one fixed adapter call to tagView. mapBindings resolves seven slots: the root at 0, tagView at
 * 1, and the five ids in the table at 2 to 6. The constructor then calls invalidateAll to set bit
 * 0x1 and request a rebind. executeBindings takes and clears that bit under the lock before
 * calling BindingAdapters.applyIconFont. With no variables or observed fields, invalidateAll is
 * the one way to re-arm that call.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemMapsearchLocationBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.round_rela, 2);
    viewsWithIds.put(R.id.mapsearch_tv_name, 3);
    viewsWithIds.put(R.id.mapsearch_tv_location, 4);
    viewsWithIds.put(R.id.btn_submit, 5);
    viewsWithIds.put(R.id.mapsearch_tv_distance, 6);
  }
  // views
  @NonNull
  public final Button btnSubmit;
  @NonNull
  public final TextView mapsearchTvDistance;
  @NonNull
  public final TextView mapsearchTvLocation;
  @NonNull
  public final TextView mapsearchTvName;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView tagView;
  @NonNull
  public final LinearLayout roundRela;
  /**
   * Begins with all 64 bits set, and the constructor's invalidateAll lowers it to 0x1 before the
   * first pass. hasPendingBindings reports true while any bit remains.
   */
  private long dirtyFlags = -1L;
  public ItemMapsearchLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 7 is one more than the highest slot, 6 (mapsearchTvDistance), so every index used by the
    // casts below lies inside the array.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.btnSubmit = (Button) bindings[5];
    this.mapsearchTvDistance = (TextView) bindings[6];
    this.mapsearchTvLocation = (TextView) bindings[4];
    this.mapsearchTvName = (TextView) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagView = (TextView) bindings[1];
    this.tagView.setTag(null);
    this.roundRela = (LinearLayout) bindings[2];
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
      // Returns false for every id because the layout has no variables.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // applyIconFont runs on tagView only when the bit is set.
            BindingAdapters.applyIconFont(this.tagView, true);
        }
    }
  @NonNull
  public static ItemMapsearchLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_mapsearch_location_0".equals(view.getTag())) {
      return new ItemMapsearchLocationBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
