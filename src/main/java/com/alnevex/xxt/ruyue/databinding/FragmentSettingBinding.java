/*
 * Binds a layout whose LinearLayout root contains eight RelativeLayout rows and a Button, all
 * exposed as public final fields so a caller can attach listeners to them or change them. The
 * constructor runs mapBindings once to collect the views by id, then stores this binding on the
 * root and marks everything dirty with invalidateAll. The layout declares no variables and
 * observes no fields, so executeBindings has nothing to push into the views and only resets the
 * dirty flag. bind() wraps an already inflated view after checking its tag.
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
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_setting layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentSettingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids take slots 1 to 9 after the root's slot 0, so the constructor asks mapBindings
        // for 10 entries. The field assignments below must use the same slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_set_refresh, 1);
        sViewsWithIds.put(R.id.layout_notification_status, 2);
        sViewsWithIds.put(R.id.layout_change_password, 3);
        sViewsWithIds.put(R.id.layout_change_pay_password, 4);
        sViewsWithIds.put(R.id.layout_clear_cache, 5);
        sViewsWithIds.put(R.id.layout_update_app, 6);
        sViewsWithIds.put(R.id.praise_rela, 7);
        sViewsWithIds.put(R.id.layout_about_us, 8);
        sViewsWithIds.put(R.id.btn_logout, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout layoutSetRefresh;
    @NonNull
    public final RelativeLayout layoutNotificationStatus;
    @NonNull
    public final RelativeLayout layoutChangePassword;
    @NonNull
    public final RelativeLayout layoutChangePayPassword;
    @NonNull
    public final RelativeLayout layoutClearCache;
    @NonNull
    public final RelativeLayout layoutUpdateApp;
    @NonNull
    public final RelativeLayout praiseRela;
    @NonNull
    public final RelativeLayout layoutAboutUs;
    @NonNull
    public final Button btnLogout;
    /**
     * A long bit field of pending changes. Only bit 0x1 is ever set here, and only by
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done.
        this.rootLayout.setTag(null);
        this.layoutSetRefresh = (RelativeLayout) bindings[1];
        this.layoutNotificationStatus = (RelativeLayout) bindings[2];
        this.layoutChangePassword = (RelativeLayout) bindings[3];
        this.layoutChangePayPassword = (RelativeLayout) bindings[4];
        this.layoutClearCache = (RelativeLayout) bindings[5];
        this.layoutUpdateApp = (RelativeLayout) bindings[6];
        this.praiseRela = (RelativeLayout) bindings[7];
        this.layoutAboutUs = (RelativeLayout) bindings[8];
        this.btnLogout = (Button) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing on this keeps the write visible to hasPendingBindings and executeBindings,
        // which read or clear the same flag under the same lock.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag to zero is all a rebind does. After this, hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
