/*
 * Binds a three-view layout, made up of the root, a label and the phone text, and restyles the
 * label on each full rebind. mapBindings returns three slots: 0 is the root, 1 is the label found
 * by its binding tag, and 2 is the view with id et_phone. The constructor clears the tags on slots
 * 0 and 1 and calls invalidateAll. After that, executeBindings passes phoneLabel to
 * BindingAdapters.applyIconFont whenever bit 0 was set.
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

public class RegisterSuccessBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Only et_phone is mapped by id; slot 1 has no entry, so mapBindings finds it by its binding
   * tag.
   */
  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.et_phone, 2);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  public final TextView phoneEdit;
  @NonNull
  public final TextView phoneLabel;
  @NonNull
  private final LinearLayout rootLayout;

  public RegisterSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The highest slot is 2, so the array holds 3 entries.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdsIndex);
    this.phoneEdit = (TextView) bindings[2];
    this.phoneLabel = (TextView) bindings[1];
    this.phoneLabel.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Setting bit 0 is what makes the next pass restyle phoneLabel.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first executeBindings, and after each invalidateAll until the
   * next pass.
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
   * No variables exist here, so every id returns false.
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
    // The mask is copied and zeroed under the lock, so an invalidateAll during the pass sets bit 0
    // again for a later pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Only a pass that sees bit 0 set calls applyIconFont, so repeated passes with no
        // invalidateAll between them do nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.phoneLabel, true);
        }
  }

  @NonNull
  public static RegisterSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any other tag, including none, ends in the exception below.
    if ("layout/fragment_registersuccess_0".equals(view.getTag())) {
      return new RegisterSuccessBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
