/*
 * Binds the views of the item_mapsearch_history layout and reapplies one fixed adapter call to its
 * tag TextView. mapBindings fills six slots from the root, the id table and the view at slot 1,
 * which has no id entry. The constructor then calls invalidateAll, which sets bit 0x1 and requests
 * a rebind. executeBindings swaps that bit out under the lock and, when it is set, calls
 * BindingAdapters.applyIconFont on tagView with true. Nothing else writes the flags, so the call
 * repeats only after another invalidateAll.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class ItemMapsearchHistoryBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  /**
   * Slot numbers for views found by id. The root takes slot 0 and tagView takes slot 1; neither is
   * listed here.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.round_rela, 2);
    viewsWithIds.put(R.id.mapsearch_tv_name, 3);
    viewsWithIds.put(R.id.mapsearch_tv_location, 4);
    viewsWithIds.put(R.id.mapsearch_tv_distance, 5);
  }
  // views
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
  public ItemMapsearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
    this.mapsearchTvDistance = (TextView) bindings[5];
    this.mapsearchTvLocation = (TextView) bindings[4];
    this.mapsearchTvName = (TextView) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagView = (TextView) bindings[1];
    // Only the root and tagView have their tags cleared; the views at slots 2 to 5 keep theirs.
    this.tagView.setTag(null);
    this.roundRela = (LinearLayout) bindings[2];
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 controls the applyIconFont call on tagView.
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
        // The flags were copied to a local before this test. The check therefore reads the value
        // taken under the lock, not the field, which is already 0.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.tagView, true);
        }
    }
  @NonNull
  public static ItemMapsearchHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_mapsearch_history_0".equals(view.getTag())) {
      return new ItemMapsearchHistoryBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
