/*
 * Gives typed access to the one title TextView of the item_main_title layout and its
 * RelativeLayout root. The constructor finds both through mapBindings, clears the root's tag and
 * registers the binding on the root through setRootTag. It then marks one dirty bit through
 * invalidateAll. executeBindings takes and resets that bit under the lock without touching any
 * view, since nothing is bound here.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemMainTitleBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.item_tv_title, 1);
  }
  // views
  @NonNull
  public final TextView itemTvTitle;
  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Nonzero means a rebind is owed. hasPendingBindings reads this field, and executeBindings is
   * the only place that resets it to 0.
   */
  private long dirtyFlags = -1L;
  public ItemMainTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
    this.itemTvTitle = (TextView) bindings[1];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // The lock pairs with executeBindings, which reads and clears the flags in one step. A bit set
    // after that step is kept for the next pass rather than lost.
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
    }
  @NonNull
  public static ItemMainTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_main_title_0".equals(view.getTag())) {
      return new ItemMainTitleBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
