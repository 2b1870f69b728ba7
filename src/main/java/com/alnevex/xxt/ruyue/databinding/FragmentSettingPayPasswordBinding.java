/*
 * Binds a layout whose LinearLayout root holds three EditText views and a TextView, and exposes
 * them as public final fields for the caller to read and update. The constructor resolves them
 * once with mapBindings, attaches this binding to the root and calls invalidateAll. bind() wraps
 * an existing view only if its tag matches. A single dirty flag, guarded by this object's lock, is
 * the only state, and executeBindings just clears it.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_setting_pay_password layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentSettingPayPasswordBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 follow the root at slot 0, which gives the array size of 5 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_msg_code, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.et_change_pay_password, 3);
        sViewsWithIds.put(R.id.et_change_pay_password_again, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText etMsgCode;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final EditText etChangePayPassword;
    @NonNull
    public final EditText etChangePayPasswordAgain;
    private long mDirtyFlags = -1;

    public FragmentSettingPayPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns the root and the four id-mapped views in slot order. rootLayout takes slot 0,
        // and each field takes the slot its id was given above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etMsgCode = (EditText) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.etChangePayPassword = (EditText) bindings[3];
        this.etChangePayPasswordAgain = (EditText) bindings[4];
        setRootTag(root);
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
        // A value of 0x1 after construction or invalidateAll makes this true, and zero after
        // executeBindings makes it false.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Reports false for any field, since none are observed.
     */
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
    public static FragmentSettingPayPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_setting_pay_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingPayPasswordBinding(bindingComponent, view);
    }
}
