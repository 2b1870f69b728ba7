/*
 * Exposes the fragment_appraise tree: a feedback LinearLayout, its EditText and a submit Button.
 * Views are looked up once in the constructor through the id-to-slot table, and the root gets this
 * binding as its tag. invalidateAll sets the single dirty bit that executeBindings later clears.
 * No values flow into the views from here; callers read and set them through the public fields.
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

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_appraise layout: the root and its id-mapped views, with no expressions.
 */
public class AppraiseFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // R.id.btn_submit maps to slot 3, which the constructor casts to Button and stores as
        // submitButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_layout, 1);
        sViewsWithIds.put(R.id.feedback_edit, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final EditText feedbackEdit;
    @NonNull
    public final Button submitButton;
    private long mDirtyFlags = -1;

    public AppraiseFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids; each cast must match the class the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedbackLayout = (LinearLayout) bindings[1];
        this.feedbackEdit = (EditText) bindings[2];
        this.submitButton = (Button) bindings[3];
        setRootTag(root);
        // Marks the binding pending so a first pass is scheduled.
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
    public static AppraiseFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries the fragment_appraise marker tag.
        if (!"layout/fragment_appraise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppraiseFragmentBinding(bindingComponent, view);
    }
}
