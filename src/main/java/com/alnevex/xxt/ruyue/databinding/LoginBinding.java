/*
 * Wraps the views of the fragment_login layout and performs one fixed binding pass on them. The
 * constructor fills an 8-slot array through mapBindings, slots 0 to 2 from binding tags and 3 to 7
 * by id, then calls invalidateAll to schedule executeBindings. That pass hands the two label text
 * views to BindingAdapters.applyIconFont, guarded by the locked dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class LoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0 means a pass is due; -1 gives every bit set until the constructor's invalidateAll sets
     * exactly 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView forgetText;
    @NonNull
    public final TextView phoneLabelText;
    @NonNull
    public final TextView passwordLabelText;
    @NonNull
    public final TextView registerText;

    static {
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.tv_forget, 6);
        sViewsWithIds.put(R.id.tv_register, 7);
    }
    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 8 slots are 0 to 7; slots 1 and 2 hold the label views, found by tag rather than by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, sViewsWithIds);
        this.loginButton = (Button) bindings[5];
        this.passwordEdit = (EditText) bindings[4];
        this.phoneEdit = (EditText) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag each tag-located view carried, so only slots 0 to 2 are touched here.
        this.rootLayout.setTag(null);
        this.forgetText = (TextView) bindings[6];
        this.phoneLabelText = (TextView) bindings[2];
        this.phoneLabelText.setTag(null);
        this.passwordLabelText = (TextView) bindings[1];
        this.passwordLabelText.setTag(null);
        this.registerText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x1 directly is enough since no other bit is ever tested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false once executeBindings zeroes the flags, and true again after the next
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // No variables exist on this layout, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps a concurrent invalidateAll from being
        // swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Runs only when bit 0 was set; it hands both label views to
                // BindingAdapters.applyIconFont with true.
                BindingAdapters.applyIconFont(this.phoneLabelText, true);
                    BindingAdapters.applyIconFont(this.passwordLabelText, true);
                }
    }

    @NonNull
    public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or with no tag, fails here before any cast is
        // attempted.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
}
