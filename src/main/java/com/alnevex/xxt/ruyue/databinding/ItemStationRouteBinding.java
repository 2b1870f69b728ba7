/*
 * Binds the views of the item_station_route row layout to typed fields. The constructor pulls nine
 * views out of the hierarchy with mapBindings, casts them into fields, tags the root with this
 * binding and requests a rebind. No variables or observed fields exist, so setVariable and
 * onFieldChange refuse every id. executeBindings only resets the dirty state that invalidateAll
 * sets. Instances come from bind, which accepts only a root tagged for this layout.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class ItemStationRouteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final TextView busName;
    @NonNull
    public final TextView endStation;
    @NonNull
    public final TextView fen;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView remainStation;
    @NonNull
    public final TextView time;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final TextView typeIco;
    // runtime
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.top,1);
        sViewsWithIds.put(R.id.type_ico,2);
        sViewsWithIds.put(R.id.bus_name,3);
        sViewsWithIds.put(R.id.layout_time,4);
        sViewsWithIds.put(R.id.time,5);
        sViewsWithIds.put(R.id.fen,6);
        sViewsWithIds.put(R.id.endstation,7);
        sViewsWithIds.put(R.id.remain_station,8);
    }

    public ItemStationRouteBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent,root,9, sIncludes, sViewsWithIds);

        this.busName = (TextView) bindings[3];
        this.endStation = (TextView) bindings[7];
        this.fen = (TextView) bindings[6];
        this.layoutTime = (LinearLayout) bindings[4];
        // This assigns the private field. The constructor's View parameter shares the name root
        // and shadows the field, so setRootTag below receives the parameter, not this cast field.
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.remainStation = (TextView) bindings[8];
        this.time = (TextView) bindings[5];
        this.top = (RelativeLayout) bindings[1];
        this.typeIco = (TextView) bindings[2];

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // This runs after the flag is set outside the lock, so a rebind that is already scheduled
        // still sees the dirty state.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemStationRouteBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Comparing the constant against the tag makes a null tag fail the check instead of
        // throwing NullPointerException.
        if (!"layout/item_station_route_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStationRouteBinding(bindingComponent, view);
    }
}
