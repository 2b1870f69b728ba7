/*
 * Holds typed references to the four option rows of the fragment_notification layout and the
 * indicator view inside each row, so callers need no view lookups. The constructor maps the tree
 * into a nine-slot array, fills the fields, tags the root and requests a first rebind. That rebind
 * only resets the dirty flag. bind() rejects any view whose layout tag does not match.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the fragment_notification layout: the root and its id-mapped views, with no expressions.
 */
public class FragmentNotificationBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids come in pairs of row then dot, so odd slots 1, 3, 5 and 7 hold rows and even slots
        // 2, 4, 6 and 8 hold their dots. Eight ids plus the root give nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_liner_sound, 1);
        sViewsWithIds.put(R.id.dot_sound, 2);
        sViewsWithIds.put(R.id.layout_liner_shock, 3);
        sViewsWithIds.put(R.id.dot_shock, 4);
        sViewsWithIds.put(R.id.layout_liner_sound_shock, 5);
        sViewsWithIds.put(R.id.dot_sound_shock, 6);
        sViewsWithIds.put(R.id.layout_liner_no_sound_shock, 7);
        sViewsWithIds.put(R.id.dot_no_sound_shock, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout soundLayout;
    @NonNull
    public final View dotSound;
    @NonNull
    public final LinearLayout shockLayout;
    @NonNull
    public final View dotShock;
    @NonNull
    public final LinearLayout soundShockLayout;
    @NonNull
    public final View dotSoundShock;
    @NonNull
    public final LinearLayout noSoundShockLayout;
    @NonNull
    public final View dotNoSoundShock;
    private long mDirtyFlags = -1;

    public FragmentNotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 9 must stay equal to the number of mapped ids plus one for the root; adding an
        // id means raising it and adding a cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.soundLayout = (LinearLayout) bindings[1];
        // The dots are held as plain View, so any view class the layout uses for them passes the
        // cast.
        this.dotSound = (View) bindings[2];
        this.shockLayout = (LinearLayout) bindings[3];
        this.dotShock = (View) bindings[4];
        this.soundShockLayout = (LinearLayout) bindings[5];
        this.dotSoundShock = (View) bindings[6];
        this.noSoundShockLayout = (LinearLayout) bindings[7];
        this.dotNoSoundShock = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the instance lock, so hasPendingBindings and the
        // reset in executeBindings see a consistent value.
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
        // The constructor registers no observable fields (count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationBinding(bindingComponent, view);
    }
}
