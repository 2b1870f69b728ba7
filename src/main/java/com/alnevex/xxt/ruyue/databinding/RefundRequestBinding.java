/*
 * Binds the refund request screen's views to typed fields without setting any value on them. The
 * constructor fills a 13-slot array through mapBindings, where slot 0 is the root and slots 1 to
 * 12 are the views listed by id. It casts each slot into a field and then calls invalidateAll.
 * executeBindings only copies and clears the dirty mask, so a pass changes no view and
 * hasPendingBindings turns false afterwards. Callers work with the views through the public
 * fields, while setVariable and onFieldChange reject everything.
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

public class RefundRequestBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.tv_refund_number, 1);
    viewIdsIndex.put(R.id.tv_refund_num, 2);
    viewIdsIndex.put(R.id.lny_ticket_route, 3);
    viewIdsIndex.put(R.id.tv_order_time, 4);
    viewIdsIndex.put(R.id.tv_origin, 5);
    viewIdsIndex.put(R.id.tv_destination, 6);
    viewIdsIndex.put(R.id.tv_refund_tips, 7);
    viewIdsIndex.put(R.id.tv_refund_total, 8);
    viewIdsIndex.put(R.id.tv_refund_procedures, 9);
    viewIdsIndex.put(R.id.tv_refund_money, 10);
    viewIdsIndex.put(R.id.lny_confirm_refund, 11);
    viewIdsIndex.put(R.id.tv_confirm_refund, 12);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  public final LinearLayout confirmRefundLayout;
  @NonNull
  public final LinearLayout ticketRouteLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView confirmRefundText;
  @NonNull
  public final TextView destinationText;
  @NonNull
  public final TextView orderTimeText;
  @NonNull
  public final TextView originText;
  @NonNull
  public final TextView refundMoneyText;
  @NonNull
  public final TextView refundNumText;
  @NonNull
  public final TextView refundNumberText;
  @NonNull
  public final TextView refundProceduresText;
  @NonNull
  public final TextView refundTipsText;
  @NonNull
  public final TextView refundTotalText;

  public RefundRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // tv_confirm_refund holds slot 12, the highest, so the array needs 13 entries.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIdsIndex);
    this.confirmRefundLayout = (LinearLayout) bindings[11];
    this.ticketRouteLayout = (LinearLayout) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root's tag is reset; the id-mapped views below are cast and stored with no other
    // change.
    this.rootLayout.setTag(null);
    this.confirmRefundText = (TextView) bindings[12];
    this.destinationText = (TextView) bindings[6];
    this.orderTimeText = (TextView) bindings[4];
    this.originText = (TextView) bindings[5];
    this.refundMoneyText = (TextView) bindings[10];
    this.refundNumText = (TextView) bindings[2];
    this.refundNumberText = (TextView) bindings[1];
    this.refundProceduresText = (TextView) bindings[9];
    this.refundTipsText = (TextView) bindings[7];
    this.refundTotalText = (TextView) bindings[8];
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Sets only bit 0 and schedules a pass. That pass updates no view here but clears the flag.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction, or from any invalidateAll, until the next executeBindings zeroes the
   * mask.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variables are declared for this layout, so every id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never makes this binding dirty.
    return false;
  }

  /**
   * A pass consists of copying and zeroing the mask under the lock. No view is updated, so its
   * only visible effect is that hasPendingBindings returns false afterwards.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static RefundRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any tag other than this exact string, including no tag at all, ends in the exception below
    // with the tag in the message.
    if ("layout/fragment_refund_request_0".equals(view.getTag())) {
      return new RefundRequestBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
