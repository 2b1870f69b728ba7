/*
 * Holds the views of the item_mapsearch_result layout: a RelativeLayout root, tagView, a
 * LinearLayout, three TextViews and a submit Button. The constructor resolves them through
 * mapBindings, clears the tags of the root and tagView, and registers itself with setRootTag. It
 * then calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings later
 * snapshots and zeroes the flags under the lock. Because the bit was set, it calls
 * BindingAdapters.applyIconFont on tagView with true.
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

public class ItemMapsearchResultBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  /**
   * Id-to-slot table for mapBindings. btnSubmit sits at slot 5 and mapsearchTvDistance at slot 6,
   * so those two casts must follow these numbers.
   */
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
  private long dirtyFlags = -1L;
  public ItemMapsearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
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
    // Setting exactly 0x1 replaces whatever bits were there, including the initial all-ones value.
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
        // Worked case: flags read as 0x1 give 0x1 & 0x1 = 1, so applyIconFont runs. A second pass
        // with no invalidateAll in between reads 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tagView, true);
        }
    }
  @NonNull
  public static ItemMapsearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_mapsearch_result_0".equals(view.getTag())) {
      return new ItemMapsearchResultBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
