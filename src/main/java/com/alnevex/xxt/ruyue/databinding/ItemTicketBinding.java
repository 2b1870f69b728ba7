/*
 * Binds the views of the item_ticket row layout to typed fields. The constructor fills nine slots
 * through mapBindings and casts each into a field. It then tags the root with this binding and
 * calls invalidateAll so that a rebind is scheduled. No variables or observed fields are declared,
 * so setVariable and onFieldChange return false, and executeBindings just swaps the dirty flags to
 * zero. bind builds instances only for a root carrying this layout's tag.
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
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemTicketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final LinearLayout rightLinear;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDownStation;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSchedule;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUpStation;
    @NonNull
    public final View viewOvalTop;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_schedule,1);
        sViewsWithIds.put(R.id.tv_up_station,2);
        sViewsWithIds.put(R.id.view_oval_top,3);
        sViewsWithIds.put(R.id.tv_down_station,4);
        sViewsWithIds.put(R.id.right_linear,5);
        sViewsWithIds.put(R.id.tv_price,6);
        sViewsWithIds.put(R.id.tv_distance,7);
        sViewsWithIds.put(R.id.tv_time,8);
    }

    public ItemTicketBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        // The returned array is indexed by the slots in the table, not by the order of the fields.
        // rightLinear therefore comes from slot 5 and tvTime from slot 8.
        final Object[] bindings = mapBindings(bindingComponent,root,9, sIncludes, sViewsWithIds);

        this.root = (RelativeLayout) bindings[0];
        // The root's lookup tag is cleared after the cast, so only the binding tag set by
        // setRootTag stays on it.
        this.root.setTag(null);
        this.rightLinear = (LinearLayout) bindings[5];
        this.tvDistance = (TextView) bindings[7];
        this.tvDownStation = (TextView) bindings[4];
        this.tvPrice = (TextView) bindings[6];
        this.tvSchedule = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[8];
        this.tvUpStation = (TextView) bindings[2];
        this.viewOvalTop = (View) bindings[3];

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap happens under the lock, so a concurrent invalidateAll is either consumed
            // now or left pending for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTicketBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag fails this equality and is reported with the same message.
        if (!"layout/item_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTicketBinding(bindingComponent, view);
    }
}
