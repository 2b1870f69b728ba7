/*
 * Binds the transfer search layout, including a map view and a view stub for results, and applies
 * an icon font to a hint label. mapBindings fills 14 slots: 0 is the root coordinator layout, 1 is
 * the hint found without an id, and 2 to 13 come from the id table. The stub in slot 4 is wrapped
 * in a ViewStubProxy that holds this binding as its container. Each executeBindings pass applies
 * the font when the dirty flag is set, then runs any binding the stub produced after inflation.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class TransferBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlyEnd;
    @NonNull
    public final LinearLayout lnyHistory;
    @NonNull
    public final ConditionRecyclerView lvHistorySearch;
    @NonNull
    public final MapView mapView;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending bits: -1 at the start, 1 after invalidateAll and 0 after executeBindings. Guarded by
     * the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final RelativeLayout rlyStart;
    @NonNull
    public final RelativeLayout rlyTitle;
    @NonNull
    public final RelativeLayout rlyTransferResult;
    @NonNull
    public final ViewStubProxy transferResultViewStub;
    @NonNull
    public final TextView tvTransferEnd;
    @NonNull
    public final TextView tvTransferHistoryTitle;
    @NonNull
    public final TextView tvTransferStart;
    @NonNull
    public final TextView tvHint;

    // View ids mapped to their index in the bindings array
    static {
        // Indices 0 and 1 have no entry: the root and the hint label are mapped without ids. Every
        // index here must stay under the 14 slots requested in the constructor.
        sViewsWithIds.put(R.id.map, 2);
        sViewsWithIds.put(R.id.transfer_result_rela, 3);
        sViewsWithIds.put(R.id.transfer_result_viewstub, 4);
        sViewsWithIds.put(R.id.title_rela, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.start_rela, 7);
        sViewsWithIds.put(R.id.transfer_tv_start, 8);
        sViewsWithIds.put(R.id.end_rela, 9);
        sViewsWithIds.put(R.id.transfer_tv_end, 10);
        sViewsWithIds.put(R.id.history_linear, 11);
        sViewsWithIds.put(R.id.transfer_tv_history_title, 12);
        sViewsWithIds.put(R.id.lv_history_search, 13);
    }

    public TransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots cover indices 0 to 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[6];
        this.rlyEnd = (RelativeLayout) bindings[9];
        this.lnyHistory = (LinearLayout) bindings[11];
        this.lvHistorySearch = (ConditionRecyclerView) bindings[13];
        this.mapView = (MapView) bindings[2];
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.rlyStart = (RelativeLayout) bindings[7];
        this.rlyTitle = (RelativeLayout) bindings[5];
        this.rlyTransferResult = (RelativeLayout) bindings[3];
        // The raw stub is wrapped so that the layout it inflates later can be bound.
        // setContainingBinding gives that inner binding this binding as its parent.
        this.transferResultViewStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.transferResultViewStub.setContainingBinding(this);
        this.tvTransferEnd = (TextView) bindings[10];
        this.tvTransferHistoryTitle = (TextView) bindings[12];
        this.tvTransferStart = (TextView) bindings[8];
        // Slot 1 has no id. Its tag is cleared after mapping, and it is the view executeBindings
        // updates.
        this.tvHint = (TextView) bindings[1];
        this.tvHint.setTag(null);
        setRootTag(root);
        // Sets the flag so that the first scheduled pass applies the hint font.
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
            // True while any bit is set, including the starting -1, until a pass clears the flags.
            // The stub's inner binding is not consulted here.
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
        // Nothing observable is bound, so changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock keeps a concurrent invalidateAll for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: flags of 1 give 1 & 1 = 1, so the hint gets the font. A pass with flags of 0
        // skips it.
        if ((dirtyFlags & 1) != 0) {
            BindingAdapters.applyIconFont(this.tvHint, true);
        }
        // getBinding stays null until the stub is inflated into a layout that has a binding. Once
        // it exists, its bindings run in the same pass as this one, even when this binding's own
        // flags were 0.
        if (this.transferResultViewStub.getBinding() != null) {
            executeBindingsOn(this.transferResultViewStub.getBinding());
        }
    }

    @NonNull
    public static TransferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the transfer layout is accepted. Any other tag, including null,
        // throws.
        if ("layout/fragment_transfer_0".equals(view.getTag())) {
            return new TransferBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
