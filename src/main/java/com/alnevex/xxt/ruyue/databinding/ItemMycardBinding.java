/*
 * Holds the views of the item_mycard layout and reapplies one adapter call to a private label
 * TextView. mapBindings fills seven slots, with labelView at 1 and the listed ids at 2 to 6.
 * invalidateAll then sets bit 0x1 and requests a rebind. executeBindings takes and clears that bit
 * under the lock and calls BindingAdapters.applyIconFont on labelView with true. Apart from
 * clearing its tag, that call is the only use this class makes of labelView.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemMycardBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.liner_share, 2);
    viewsWithIds.put(R.id.rela_content, 3);
    viewsWithIds.put(R.id.iv_ico, 4);
    viewsWithIds.put(R.id.tv_title, 5);
    viewsWithIds.put(R.id.tv_time, 6);
  }
  // views
  @NonNull
  public final ImageView ivIco;
  @NonNull
  public final LinearLayout linerShare;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView labelView;
  @NonNull
  public final RelativeLayout relaContent;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTitle;
  private long dirtyFlags = -1L;
  public ItemMycardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root and slot 1 is labelView, which is not in the id table. Slots 2 to 6 come
    // from the table, and 7 is one past the highest.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
    this.ivIco = (ImageView) bindings[4];
    this.linerShare = (LinearLayout) bindings[2];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelView = (TextView) bindings[1];
    this.labelView.setTag(null);
    this.relaContent = (RelativeLayout) bindings[3];
    this.tvTime = (TextView) bindings[6];
    this.tvTitle = (TextView) bindings[5];
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 starts the applyIconFont call on labelView.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // The read is locked like the writes, so the 64-bit value is never seen half-updated by
    // invalidateAll or executeBindings.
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
        // A local copy of the flags is taken, so the test below runs on one snapshot while the
        // field itself is already cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.labelView, true);
        }
    }
  @NonNull
  public static ItemMycardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_mycard_0".equals(view.getTag())) {
      return new ItemMycardBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
