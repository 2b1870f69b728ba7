/*
 * Builds a two-button confirmation dialog through DialogHelper, using one shared instance of this
 * class. show creates an already-showing, non-cancelable AlertDialog, then sizes and positions its
 * window. It then swaps in the dialog_double_click layout and wires the buttons: the left one
 * cancels and calls onCancel, the right one cancels and calls onConfirm. A single button text
 * hides the right button and its divider. Any exception during setup is caught and dropped.
 */
package com.alnevex.xxt.ruyue.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alnevex.nutil.base.listener.DialogButtonListener;
import com.alnevex.xxt.ruyue.R;

public class DoubleButtonDialog {

    private static DoubleButtonDialog instance;

    /**
     * Created on first use; the class holds no state, so all callers share it.
     */
    public static DoubleButtonDialog getInstance() {
        if (instance == null) {
            instance = new DoubleButtonDialog();
        }
        return instance;
    }

    /**
     * btnTexts needs at least one element, with index 0 for the left button; listener may be null.
     */
    public void show(String title, String message, final String[] btnTexts, final DialogButtonListener listener, FragmentActivity activity) {
        try {

            // false keeps the back key from closing the dialog, so only the buttons close it.
            final AlertDialog dialog = DialogHelper.getInstance(activity).createDialog(activity, false);
            Window window = dialog.getWindow();
            // The gravity value 48 is used together with a vertical margin of 0.25, which
            // WindowManager treats as a fraction of the available height.
            window.setGravity(48);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80 percent of the display width, for example 1080 pixels gives 864.
            lp.width = (int) (DialogHelper.getInstance(activity).getDisplay().getWidth() * 0.8);
            lp.verticalMargin = 0.25f;
            window.setAttributes(lp);
            // Replaces the layout AlertDialog installed when it was shown in createDialog.
            window.setContentView(R.layout.dialog_double_click);

            TextView tvTitle = (TextView) window.findViewById(R.id.dia_custom_title);
            TextView tvMessage = (TextView) window.findViewById(R.id.dia_custom_message);
            View line = (View) window.findViewById(R.id.dia_custom_line);
            Button btn1 = (Button) window.findViewById(R.id.btn_dia_custom_left);
            Button btn2 = (Button) window.findViewById(R.id.btn_dia_custom_right);

            tvTitle.setText(title);
            tvMessage.setText(message);
            btn1.setText(btnTexts[0]);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelled before the listener runs, so the dialog is already closing when
                    // onCancel is called.
                    dialog.cancel();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });


            // 如果btn2 btnTexts 只传了一个参数 那么隐藏 第二个按钮和中间的线
            if (btnTexts.length == 1) {
                btn2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                // With two or more texts only index 1 is used; any further entries are ignored.
                btn2.setText(btnTexts[1]);
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
            }

        } catch (Exception e) {

        }

    }

}
