/*
 * Binds a layout whose LinearLayout root holds a RelativeLayout, a TextView, a
 * ConditionRecyclerView, an EditText, an ImageView and a Button, each exposed as a public final
 * field. The views are looked up once in the constructor through mapBindings and cached, and after
 * that callers work with the fields directly. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag guarded by this object's monitor. The flag is set on
 * invalidation and cleared when the bindings execute.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

/**
 * Binding for the fragment_send_correction layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentSendCorrectionBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six ids take slots 1 through 6. With the root at slot 0, the array passed to mapBindings
        // needs 7 entries, so adding a view means adding a slot here and raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rela_no_message, 1);
        sViewsWithIds.put(R.id.tv_route_name, 2);
        sViewsWithIds.put(R.id.recycle, 3);
        sViewsWithIds.put(R.id.ed_appraise, 4);
        sViewsWithIds.put(R.id.iv_img, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout relaNoMessage;
    @NonNull
    public final TextView tvRouteName;
    @NonNull
    public final ConditionRecyclerView recycle;
    @NonNull
    public final EditText edAppraise;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final Button btnSubmit;
    private long mDirtyFlags = -1;

    public FragmentSendCorrectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast relies on the slot order given in sViewsWithIds. A view whose type differs
        // from its cast would throw ClassCastException here.
        this.relaNoMessage = (RelativeLayout) bindings[1];
        this.tvRouteName = (TextView) bindings[2];
        this.recycle = (ConditionRecyclerView) bindings[3];
        this.edAppraise = (EditText) bindings[4];
        this.ivImg = (ImageView) bindings[5];
        this.btnSubmit = (Button) bindings[6];
        setRootTag(root);
        // Schedules the first rebind, which only resets the dirty flag because the layout has no
        // expressions.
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
        // Rejects every variable id and returns false without storing anything.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSendCorrectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_send_correction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSendCorrectionBinding(bindingComponent, view);
    }
}
