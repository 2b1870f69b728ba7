/*
 * Binds a screen made of a recycler and a stub that is inflated later, and forwards rebinds to the
 * binding the stub produces. The constructor wraps the ViewStub from slot 2 in a ViewStubProxy and
 * registers this binding as its container before calling invalidateAll. executeBindings clears the
 * dirty mask and, once the stub has been inflated with a binding, runs that binding's pending work
 * in the same pass; before inflation it has nothing to do. The layout has no variables of its own.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class RemindBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Both the recycler and the stub are found by id, taking slots 1 and 2, and the root is slot 0.
   */
  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.remind_recycler, 1);
    viewIdsIndex.put(R.id.tip_login_frame, 2);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  public final ViewStubProxy tipLoginStub;
  @NonNull
  public final ConditionRecyclerView remindRecycler;

  public RemindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The highest slot is 2, so 3 entries are requested.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdsIndex);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.remindRecycler = (ConditionRecyclerView) bindings[1];
    // The proxy is kept instead of the ViewStub because a stub is removed from the hierarchy once
    // inflated. setContainingBinding lets the inflated layout be bound with this binding's
    // component.
    this.tipLoginStub = new ViewStubProxy((ViewStub) bindings[2]);
    this.tipLoginStub.setContainingBinding(this);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Sets bit 0 and schedules a pass; here, a pass only forwards to the stub's binding.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first pass, and after each invalidateAll until the next one.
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
   * The layout declares no variables, so every id gets false.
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
    // The mask is copied and zeroed under the lock but not tested below.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // getBinding stays null until the stub is inflated with a bound layout, so the child is
    // skipped until then. Once it exists, it is run whatever the mask held.
    if (tipLoginStub.getBinding() != null) {
      executeBindingsOn(tipLoginStub.getBinding());
    }
  }

  @NonNull
  public static RemindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with a different tag, or none, throws with that tag in the message.
    if ("layout/fragment_remind_0".equals(view.getTag())) {
      return new RemindBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
