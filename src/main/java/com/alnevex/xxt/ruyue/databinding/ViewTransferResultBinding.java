/*
 * Gives typed access to the six id-tagged views of an inflated view_transfer_result tree: a text
 * view, a tip container, a ViewPager, a guide row, a share button and a ConditionRecyclerView. The
 * constructor collects them in one mapBindings pass and casts each slot to its field type. It then
 * requests a rebind, and executeBindings only clears the dirty mark because the layout binds no
 * expressions. The dirty mark is read and written only under the instance lock.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the view_transfer_result layout: the root and its id-mapped views, with no expressions.
 */
public class ViewTransferResultBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 6 in layout order; slot 0 is the root, so seven slots are
        // needed in all.
        sViewsWithIds.put(R.id.ico_tv, 1);
        sViewsWithIds.put(R.id.tip_rela, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.guide_liner, 4);
        sViewsWithIds.put(R.id.btn_share, 5);
        sViewsWithIds.put(R.id.lv, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView icoTv;
    @NonNull
    public final RelativeLayout tipRela;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout guideLiner;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final ConditionRecyclerView lv;
    private long mDirtyFlags = -1;

    public ViewTransferResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 must be one more than the highest slot number in sViewsWithIds, or the last
        // view would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag that bind() checks on the root.
        this.rootLayout.setTag(null);
        this.icoTv = (TextView) bindings[1];
        this.tipRela = (RelativeLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        this.guideLiner = (LinearLayout) bindings[4];
        this.btnShare = (Button) bindings[5];
        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id.
        this.lv = (ConditionRecyclerView) bindings[6];
        setRootTag(root);
        // Sets the mark to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the mark back to 0.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewTransferResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; any other tag, including null,
        // throws.
        if (!"layout/view_transfer_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewTransferResultBinding(bindingComponent, view);
    }
}
