/*
 * Exposes typed fields for the views of the layout tagged layout/fragment_phone_code_login_0. Four
 * views are found by id into slots 3 to 6, and the two labels come from binding tags in slots 1
 * and 2. Every pass triggered by invalidateAll hands both labels to BindingAdapters.applyIconFont
 * with true.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class FragmentPhoneCodeLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Starts at 3 since slots 1 and 2 belong to tvCodeLabel and tvPhoneLabel, which are found
        // by tag.
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.confirm, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.btn_get_msg_code, 6);
    }

    // views
    @NonNull
    public final Button btnGetMsgCode;
    @NonNull
    public final EditText etConfirm;
    @NonNull
    public final TextView tvPhoneLabel;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvCodeLabel;

    private long mDirtyFlags = -1L;

    public FragmentPhoneCodeLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the two tagged labels and the four views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // views
        this.btnGetMsgCode = (Button) bindings[6];
        // The view with id confirm is cast to EditText and the one with id et_phone only to
        // TextView; each cast throws if the layout's widget type differs.
        this.etConfirm = (EditText) bindings[4];
        this.tvPhoneLabel = (TextView) bindings[2];
        this.tvPhoneLabel.setTag(null);

        this.tvPhone = (TextView) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);

        this.tvTime = (TextView) bindings[5];
        this.tvCodeLabel = (TextView) bindings[1];
        this.tvCodeLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing before the adapter calls lets an invalidation during them schedule a fresh
            // pass.
            mDirtyFlags = 0;
        }
        // True on the first pass (flags -1) and after each invalidateAll (flags 1).
        if ((dirtyFlags & 0x1L) != 0) {

                BindingAdapters.applyIconFont(this.tvPhoneLabel, (boolean) true);
                BindingAdapters.applyIconFont(this.tvCodeLabel, (boolean) true);
        }
    }

    @NonNull
    public static FragmentPhoneCodeLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws when the root lacks the tag layout/fragment_phone_code_login_0, so the slot casts
        // never see another layout.
        if (!"layout/fragment_phone_code_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPhoneCodeLoginBinding(component, view);
    }

}
