/*
 * Binds the get-code fragment layout: the constructor pulls the layout's views into final fields,
 * and a rebind pass styles the single bound TextView. invalidateAll sets bit 0 of mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the object lock and, if
 * bit 0 was set, passes mboundView1 to BindingAdapters.applyIconFont. bind checks the root's tag
 * before construction.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.BindingAdapters;

public class FragmentGetCodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_get_code_title, 2);
        sViewsWithIds.put(R.id.tv_get_code_msg, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.bt_get_msg_code, 5);
        sViewsWithIds.put(R.id.rela_agree, 6);
        sViewsWithIds.put(R.id.checkbox_agree, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.tv_protocol, 9);
        sViewsWithIds.put(R.id.code_layout, 10);
    }

    /**
     * Every bit starts set. The constructor's invalidateAll narrows it to bit 0, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final Button btnGetMsgCode;
    @NonNull
    public final AppCompatCheckBox checkboxAgree;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final RelativeLayout relaAgree;
    @NonNull
    public final RelativeLayout codeLayout;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tvGetCodeMsg;
    @NonNull
    public final TextView tvGetCodeTitle;
    @NonNull
    public final TextView tvProtocol;


    public FragmentGetCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 11 spans slots 0 to 10. For example, R.id.et_phone is put at 4 above, so
        // bindings[4] becomes etPhone. A view of another class fails its cast below while the
        // binding is built.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnGetMsgCode = (Button) bindings[5];
        this.checkboxAgree = (AppCompatCheckBox) bindings[7];
        this.etPhone = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relaAgree = (RelativeLayout) bindings[6];
        this.codeLayout = (RelativeLayout) bindings[10];
        this.tv = (TextView) bindings[8];
        this.tvGetCodeMsg = (TextView) bindings[3];
        this.tvGetCodeTitle = (TextView) bindings[2];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvProtocol = (TextView) bindings[9];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means that an invalidateAll landing during this
            // pass sets fresh flags for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters.applyIconFont(this.mboundView1, true);
        }
    }

    @NonNull
    public static FragmentGetCodeBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
        Object tag = root.getTag();
        // Comparing from the literal's side makes a null tag fail the check with the
        // RuntimeException rather than a NullPointerException.
        if (!"layout/fragment_get_code_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentGetCodeBinding(component, root);
    }
}
