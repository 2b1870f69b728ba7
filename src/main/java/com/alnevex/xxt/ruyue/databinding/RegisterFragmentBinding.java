/*
 * Binds the registration form's views to typed fields and restyles four of its text views on each
 * full rebind. mapBindings fills a 13-slot array in which slots 5 to 12 come from the id table and
 * slots 1 to 4 are found by binding tag; those four have their tags cleared after the cast. The
 * invalidateAll call in the constructor sets bit 0. executeBindings then copies and clears the
 * mask under the lock and passes phoneLabel, msgCodeLabel, passwordLabel and getMsgCodeText to
 * BindingAdapters.applyIconFont. No variables or observed fields exist, so only invalidateAll
 * starts that work.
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
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class RegisterFragmentBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Id slots start at 5 because slot 0 is the root and slots 1 to 4 are the views found by tag. A
   * new id must take a slot below 13, or the size passed to mapBindings must grow.
   */
  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.et_phone, 5);
    viewIdsIndex.put(R.id.et_msg_code, 6);
    viewIdsIndex.put(R.id.time, 7);
    viewIdsIndex.put(R.id.et_new_password, 8);
    viewIdsIndex.put(R.id.et_confirm_password, 9);
    viewIdsIndex.put(R.id.bt_register, 10);
    viewIdsIndex.put(R.id.cb_agreement, 11);
    viewIdsIndex.put(R.id.tv_protocol, 12);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  public final Button registerButton;
  @NonNull
  public final AppCompatCheckBox agreementCheckBox;
  @NonNull
  public final EditText confirmPasswordEdit;
  @NonNull
  public final EditText msgCodeEdit;
  @NonNull
  public final EditText newPasswordEdit;
  @NonNull
  public final TextView phoneEdit;
  @NonNull
  public final TextView phoneLabel;
  @NonNull
  public final TextView msgCodeLabel;
  @NonNull
  public final TextView passwordLabel;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView getMsgCodeText;
  @NonNull
  public final TextView protocolText;

  public RegisterFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // tv_protocol holds slot 12, the highest, so 13 entries are requested, and each cast below
    // reads one fixed slot of this array.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIdsIndex);
    this.registerButton = (Button) bindings[10];
    this.agreementCheckBox = (AppCompatCheckBox) bindings[11];
    this.confirmPasswordEdit = (EditText) bindings[9];
    this.msgCodeEdit = (EditText) bindings[6];
    this.newPasswordEdit = (EditText) bindings[8];
    this.phoneEdit = (TextView) bindings[5];
    // phoneLabel, msgCodeLabel and passwordLabel take slots 4, 2 and 3. They are tag-found like
    // slot 1, so each tag is cleared right after its cast.
    this.phoneLabel = (TextView) bindings[4];
    this.phoneLabel.setTag(null);
    this.msgCodeLabel = (TextView) bindings[2];
    this.msgCodeLabel.setTag(null);
    this.passwordLabel = (TextView) bindings[3];
    this.passwordLabel.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timeText = (TextView) bindings[7];
    this.getMsgCodeText = (TextView) bindings[1];
    this.getMsgCodeText.setTag(null);
    this.protocolText = (TextView) bindings[12];
    // Records this binding on the root view, which is slot 0 above.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Sets bit 0 under the lock and schedules a pass, which makes the next executeBindings restyle
   * the four tag-found views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction until the first pass, and again after any invalidateAll until the
   * following pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The layout has no variables, so every id is refused with false.
   */
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
      return false;
  }

  /**
   * With nothing observed, no field change marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask in one locked step keeps an invalidateAll that arrives mid-pass
    // from being lost, since it sets bit 0 again and schedules another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // For example, a pass after the constructor sees a mask of 0x1 and styles all four views,
        // while a second pass with no invalidateAll between them sees 0 and leaves them as they
        // are.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.phoneLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.msgCodeLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.passwordLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.getMsgCodeText, true);
        }
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // equals is called on the literal, so a view with a null tag also fails the check and reaches
    // the exception.
    if ("layout/fragment_register_0".equals(view.getTag())) {
      return new RegisterFragmentBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
