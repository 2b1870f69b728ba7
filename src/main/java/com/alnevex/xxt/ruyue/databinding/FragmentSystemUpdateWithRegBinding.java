/*
 * Binds a LinearLayout form holding a phone field, a message-code field, two password EditText
 * fields, a timer text view, a submit Button and four label text views. An eleven-slot array puts
 * the root at slot 0 and labels at slots 1 to 4, all found by binding tags that are then cleared.
 * Slots 5 to 10 come from the id table. After construction, and after each invalidateAll,
 * executeBindings applies applyIconFont to the four tagged labels; the input fields and the button
 * are never touched by a binding. No variables or observed fields exist.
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

public class FragmentSystemUpdateWithRegBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 10 in id order: et_phone, et_msg_code, time, et_new_password,
        // et_confirm_password, bt_submit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_msg_code, 6);
        sViewsWithIds.put(R.id.time, 7);
        sViewsWithIds.put(R.id.et_new_password, 8);
        sViewsWithIds.put(R.id.et_confirm_password, 9);
        sViewsWithIds.put(R.id.bt_submit, 10);
    }

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText confirmPasswordEditText;

    @NonNull
    public final EditText msgCodeEditText;

    @NonNull
    public final EditText newPasswordEditText;

    /**
     * Holds slot 5, the view with id et_phone, typed as a TextView rather than an EditText.
     */
    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final TextView phoneLabelTextView;

    @NonNull
    public final TextView msgCodeLabelTextView;

    @NonNull
    public final TextView passwordLabelTextView;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView titleTextView;

    private long mDirtyFlags = -1L;

    public FragmentSystemUpdateWithRegBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 root, 1 title, 2, 3 and 4 the three tagged labels, and 5 to 10 from the
        // id table.
        final Object[] fs = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.submitButton = (Button) fs[10];
        this.confirmPasswordEditText = (EditText) fs[9];
        this.msgCodeEditText = (EditText) fs[6];
        this.newPasswordEditText = (EditText) fs[8];
        // Reading slot 5 as a TextView works for an EditText because EditText extends TextView.
        this.labelTextView = (TextView) fs[5];
        this.phoneLabelTextView = (TextView) fs[4];
        // Slots 1 to 4 came from binding tags, so each tag is cleared here; these four are also
        // the views the icon font is later applied to.
        this.phoneLabelTextView.setTag(null);
        this.msgCodeLabelTextView = (TextView) fs[2];
        this.msgCodeLabelTextView.setTag(null);
        this.passwordLabelTextView = (TextView) fs[3];
        this.passwordLabelTextView.setTag(null);
        this.rootLayout = (LinearLayout) fs[0];
        this.rootLayout.setTag(null);
        this.timeTextView = (TextView) fs[7];
        this.titleTextView = (TextView) fs[1];
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, so the four labels get the icon font after the
        // constructor returns.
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is turned down.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed (zero fields were passed to super), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps an invalidateAll that runs during this pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One bit guards all four labels; they are always restyled together, and only when that
        // bit was set.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.applyIconFont(this.phoneLabelTextView, true);
            BindingAdapters.applyIconFont(this.msgCodeLabelTextView, true);
            BindingAdapters.applyIconFont(this.passwordLabelTextView, true);
            BindingAdapters.applyIconFont(this.titleTextView, true);
        }
    }

    @NonNull
    public static FragmentSystemUpdateWithRegBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag must be this layout's own; null or another layout's tag throws, showing the
        // tag it got.
        if (!"layout/fragment_system_update_with_reg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSystemUpdateWithRegBinding(bindingComponent, view);
    }
}
