/*
 * Holds typed references to the two LinearLayouts of the item_main_ticket_function layout under a
 * RelativeLayout root. The constructor resolves them once through mapBindings with the id table
 * below. It then calls invalidateAll to set the single dirty bit and request a rebind.
 * executeBindings only takes and clears that bit under the lock, since nothing is bound to these
 * views. After the first pass hasPendingBindings reports false until invalidateAll runs again.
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

import com.alnevex.xxt.ruyue.R;

public class ItemMainTicketFunctionBinding extends ViewDataBinding {
  
  @Nullable
  private static final IncludedLayouts includes = null;
  
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.liner_kepiao, 1);
    viewsWithIds.put(R.id.linear_zhujiangyou, 2);
  }
  // views
  @NonNull
  public final LinearLayout linearZhujiangyou;
  @NonNull
  public final LinearLayout linerKepiao;
  @NonNull
  private final RelativeLayout rootLayout;
  private long dirtyFlags = -1L;
  public ItemMainTicketFunctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the root, and 1 and 2 come from the id table. The casts below depend on
    // that numbering.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
    this.linearZhujiangyou = (LinearLayout) bindings[2];
    this.linerKepiao = (LinearLayout) bindings[1];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // The layout declares no variables, so every id is refused with false.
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
  public static ItemMainTicketFunctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view with a different or null tag fails the equals check and ends in the RuntimeException
    // below.
    if ("layout/item_main_ticket_function_0".equals(view.getTag())) {
      return new ItemMainTicketFunctionBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
}
