/*
 * Binds a four-view layout for requesting a reset code, and restyles its title on each full
 * rebind. mapBindings returns four slots: 0 is the root, 1 is the title found by its binding tag,
 * and 2 and 3 are the phone text and the button, found by id. The constructor clears the tags on
 * slots 0 and 1 and calls invalidateAll. executeBindings then copies and clears the mask under the
 * lock and, when bit 0 was set, passes titleText to BindingAdapters.applyIconFont.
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
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ResetPwdGetCodeBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Slot 1 has no id entry because the title is found by its binding tag instead.
   */
  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.tv_phone, 2);
    viewIdsIndex.put(R.id.bt_get_msg_code, 3);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  public final Button getMsgCodeButton;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView phoneText;
  @NonNull
  public final TextView titleText;

  public ResetPwdGetCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The highest slot is 3, the button, so 4 entries are requested.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdsIndex);
    this.getMsgCodeButton = (Button) bindings[3];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.phoneText = (TextView) bindings[2];
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Sets bit 0, which makes the next pass restyle titleText, then schedules that pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first pass, and after each invalidateAll until the next pass.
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
   * The layout has no variables, so every id returns false.
   */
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
    // Copying and zeroing under one lock keeps an invalidateAll that arrives mid-pass from being
    // dropped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Only a pass that sees bit 0 calls applyIconFont; a pass with mask 0 leaves the title
        // unchanged.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.titleText, true);
        }
  }

  @NonNull
  public static ResetPwdGetCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including none, ends in the exception below.
    if ("layout/fragment_reset_pwd_get_code_0".equals(view.getTag())) {
      return new ResetPwdGetCodeBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
