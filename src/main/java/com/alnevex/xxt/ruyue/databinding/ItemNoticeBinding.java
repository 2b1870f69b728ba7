/*
 * Gives typed access to the route-type container and three TextViews of the item_notice layout,
 * whose root is a LinearLayout. The constructor resolves five slots through mapBindings, clears
 * the root's tag and calls setRootTag. It then calls invalidateAll, which sets one dirty bit and
 * requests a rebind. executeBindings only takes and zeroes that bit under the lock; it updates no
 * view.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemNoticeBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  /**
   * Maps ids to slots 1 to 4; only the root, at slot 0, is absent.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.layout_route_type, 1);
    viewsWithIds.put(R.id.tv_route_type, 2);
    viewsWithIds.put(R.id.tv_notice_route, 3);
    viewsWithIds.put(R.id.tv_notice_route_time, 4);
  }
  // views
  @NonNull
  public final LinearLayout layoutRouteType;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView tvNoticeRoute;
  @NonNull
  public final TextView tvNoticeRouteTime;
  @NonNull
  public final TextView tvRouteType;
  private long dirtyFlags = -1L;
  public ItemNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root at 0 and the four table entries at 1 to 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
    this.layoutRouteType = (LinearLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvNoticeRoute = (TextView) bindings[3];
    this.tvNoticeRouteTime = (TextView) bindings[4];
    this.tvRouteType = (TextView) bindings[2];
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

  /**
   * With nothing bound, the only effect is to reset the flags, so hasPendingBindings turns false.
   */
  @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
  @NonNull
  public static ItemNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if ("layout/item_notice_0".equals(view.getTag())) {
      return new ItemNoticeBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
