/*
 * Holds typed references to the item_order layout's two status ImageViews, three LinearLayouts and
 * three TextViews under a RelativeLayout root. The constructor resolves nine slots through
 * mapBindings using the id table, clears the root's tag and calls setRootTag. It then calls
 * invalidateAll to set the one dirty bit and request a rebind. executeBindings swaps that bit to
 * zero under the lock and applies nothing to any view.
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

public class ItemOrderBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  /**
   * Eight ids map to slots 1 to 8 in table order, and slot 0 is left for the root.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_select_status, 1);
    viewsWithIds.put(R.id.lny_ticket, 2);
    viewsWithIds.put(R.id.lny_ticket_route, 3);
    viewsWithIds.put(R.id.tv_order_time, 4);
    viewsWithIds.put(R.id.tv_origin, 5);
    viewsWithIds.put(R.id.tv_destination, 6);
    viewsWithIds.put(R.id.lny_order_money, 7);
    viewsWithIds.put(R.id.iv_order_status, 8);
  }
  // views
  @NonNull
  public final ImageView ivOrderStatus;
  @NonNull
  public final ImageView ivSelectStatus;
  @NonNull
  public final LinearLayout lnyOrderMoney;
  @NonNull
  public final LinearLayout lnyTicket;
  @NonNull
  public final LinearLayout lnyTicketRoute;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView tvDestination;
  @NonNull
  public final TextView tvOrderTime;
  @NonNull
  public final TextView tvOrigin;
  private long dirtyFlags = -1L;
  public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Nine slots, one per referenced view. The casts below pick them by the numbers in the table,
    // for example ivOrderStatus from slot 8 and ivSelectStatus from slot 1.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
    this.ivOrderStatus = (ImageView) bindings[8];
    this.ivSelectStatus = (ImageView) bindings[1];
    this.lnyOrderMoney = (LinearLayout) bindings[7];
    this.lnyTicket = (LinearLayout) bindings[2];
    this.lnyTicketRoute = (LinearLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvDestination = (TextView) bindings[6];
    this.tvOrderTime = (TextView) bindings[4];
    this.tvOrigin = (TextView) bindings[5];
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Overwrites the flags with 0x1. Any nonzero value makes hasPendingBindings return true until
    // executeBindings clears it.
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
  public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged with this layout string is accepted. Anything else, null included, throws
    // with the tag in the message.
    if ("layout/item_order_0".equals(view.getTag())) {
      return new ItemOrderBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
