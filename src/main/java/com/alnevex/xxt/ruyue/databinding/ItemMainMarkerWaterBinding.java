/*
 * Holds typed references to the views of the item_main_marker_water layout and reapplies one fixed
 * adapter call to its title text. The constructor resolves the views once through mapBindings
 * using the id table below. It then calls invalidateAll, which sets the single dirty bit and asks
 * for a rebind. When the rebind runs, executeBindings takes and clears that bit under the lock and
 * calls BindingAdapters.applyIconFont on titleText. There are no variables or observed fields, so
 * only invalidateAll re-arms that call.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemMainMarkerWaterBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  /**
   * Maps each view id to its slot in the array from mapBindings. Slot 0 (the root) and slot 1
   * (titleText) have no entry here.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.top, 2);
    viewsWithIds.put(R.id.bus_name, 3);
    viewsWithIds.put(R.id.endstation, 4);
    viewsWithIds.put(R.id.time_rela, 5);
    viewsWithIds.put(R.id.time_tv, 6);
  }
  // views
  @NonNull
  public final TextView busName;
  @NonNull
  public final TextView endstation;
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  public final FrameLayout timeRela;
  @NonNull
  public final TextView timeTv;
  @NonNull
  public final RelativeLayout topLayout;
  @NonNull
  public final TextView titleText;
  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1L;
  public ItemMainMarkerWaterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: 0 is the root, 1 the title text, and 2 to 6 the ids listed above. Each cast
    // below must match the view type at its slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.busName = (TextView) bindings[3];
    this.endstation = (TextView) bindings[4];
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.timeRela = (FrameLayout) bindings[5];
    this.timeTv = (TextView) bindings[6];
    this.topLayout = (RelativeLayout) bindings[2];
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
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
        // Trace: after invalidateAll the flags are 0x1, so 0x1 & 0x1 is nonzero and the call runs
        // once. The field is now 0, so a later pass with no new invalidateAll skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.titleText, true);
        }
    }
  @NonNull
  public static ItemMainMarkerWaterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_main_marker_water_0".equals(view.getTag())) {
      return new ItemMainMarkerWaterBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
