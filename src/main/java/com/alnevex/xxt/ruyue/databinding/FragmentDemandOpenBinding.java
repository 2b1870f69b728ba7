/*
 * Binds the open-demand layout, a root ScrollView holding a stations LinearLayout, a FullListView
 * and a vote button, to typed fields. The constructor collects all four views with one mapBindings
 * call and schedules a rebind. The layout has no variables or observed fields, so executeBindings
 * only resets the dirty flags.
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
import android.widget.ScrollView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.FullListView;

public class FragmentDemandOpenBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the id-bound views with their slot numbers for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnVote;
    @NonNull
    public final LinearLayout lnyStations;
    /**
     * All bits are set until the first executeBindings, so pending work is reported from
     * construction.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final FullListView lvStations;
    /**
     * Private root ScrollView, found in slot 0.
     */
    @NonNull
    private final ScrollView scrollView;

    static

    {
        // lny_stations takes slot 1, lv_stations slot 2 and btn_vote slot 3, matching the
        // constructor's casts.
        sViewsWithIds.put(R.id.lny_stations, 1);
        sViewsWithIds.put(R.id.lv_stations, 2);
        sViewsWithIds.put(R.id.btn_vote, 3);
    }

    public FragmentDemandOpenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Allocates 4 slots: the root plus three mapped views.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnVote = ((Button) bindings[3]);
        this.lnyStations = ((LinearLayout) bindings[1]);
        this.lvStations = ((FullListView) bindings[2]);
        this.scrollView = ((ScrollView) bindings[0]);
        // Clears the layout tag that marked the root.
        this.scrollView.setTag(null);
        setRootTag(view);
        // Sets flag 1 and posts a rebind that only clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means a rebind has not yet run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so nothing is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // Nothing is observed (0 passed to super), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            // The flags are zeroed atomically with the read; nothing is bound from them.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentDemandOpenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with a different tag, or none, causes a RuntimeException.
        if (!"layout/fragment_demand_open_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new FragmentDemandOpenBinding(bindingComponent, view);
    }
}
