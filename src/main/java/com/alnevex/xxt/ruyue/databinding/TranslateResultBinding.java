/*
 * Binds the route results layout, four labels and a RecyclerView, to fields with no values to
 * apply. mapBindings fills six slots: index 0 is the root linear layout and indices 1 to 5 come
 * from the static id table. invalidateAll sets a dirty flag and requests a rebind, and
 * executeBindings only clears that flag under the lock. setVariable and onFieldChange always
 * return false.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class TranslateResultBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending bits: -1 at the start, 1 after invalidateAll and 0 after a pass. Guarded by the lock
     * on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RecyclerView lvRoute;
    @NonNull
    private final LinearLayout lnyRoot;
    @NonNull
    public final TextView tvLessExchange;
    @NonNull
    public final TextView tvLessTime;
    @NonNull
    public final TextView tvLessWalk;
    @NonNull
    public final TextView tvNoMetro;

    // View ids mapped to their index in the bindings array
    static {
        // Index 0 is the root, so the ids take 1 to 5. Each must stay below the 6 slots the
        // constructor requests.
        sViewsWithIds.put(R.id.tv_less_time, 1);
        sViewsWithIds.put(R.id.tv_less_walk, 2);
        sViewsWithIds.put(R.id.tv_less_exchange, 3);
        sViewsWithIds.put(R.id.tv_no_metro, 4);
        sViewsWithIds.put(R.id.lv_route, 5);
    }

    public TranslateResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 5 is a plain RecyclerView here, so the cast fails if the layout puts another view
        // type under that id.
        this.lvRoute = (RecyclerView) bindings[5];
        this.lnyRoot = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag below then ties the root to this
        // binding.
        this.lnyRoot.setTag(null);
        this.tvLessExchange = (TextView) bindings[3];
        this.tvLessTime = (TextView) bindings[1];
        this.tvLessWalk = (TextView) bindings[2];
        this.tvNoMetro = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding pending until the first pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags under the lock is the whole effect of a pass here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TranslateResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound. Any other tag, including null, throws with
        // the tag in the message.
        if ("layout/fragment_translateresult_0".equals(view.getTag())) {
            return new TranslateResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
