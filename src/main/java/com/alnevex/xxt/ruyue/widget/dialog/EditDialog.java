/*
 * Provides a text-input dialog with two buttons, built by the nested Builder. create inflates
 * dialog_edit, applies any non-empty button labels, and makes the window full width and centered.
 * It then wires the buttons: the left one dismisses, and the right one passes the trimmed input to
 * the InputCallback while leaving the dialog open. The dialog cannot be closed by the back key or
 * an outside touch, so the left button or the caller must close it.
 */
package com.alnevex.xxt.ruyue.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alnevex.xxt.ruyue.R;

/**
 * 创建自定义样式内容dialog
 */
public class EditDialog extends Dialog {


    public EditDialog(Context context) {
        // Applies the custom_dialog style to every instance.
        super(context, R.style.custom_dialog);
    }

    /**
     * Setters only store values; nothing is applied until create builds the dialog.
     */
    public static class Builder {
        private String rightText;
        private String leftText;
        private Context context;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;
        private Button leftButton;
        private Button rightButton;
        private EditText editText;
        private InputCallback callback;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * A null or empty value leaves the layout's own label on the left button.
         */
        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }


        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }


        /**
         * 这里只有 右边按钮有效，左边按钮点击关闭
         *
         * @param callback 回调
         */
        public Builder setCallback(InputCallback callback) {
            // onInput is called on this object when the right button is tapped, so it must be set
            // before create's dialog is used.
            this.callback = callback;
            return this;
        }


        /**
         * 创建对话框
         */
        public EditDialog create() {
            final EditDialog dialog = new EditDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
            editText = (EditText) view.findViewById(R.id.et_1);
            lineView = view.findViewById(R.id.line);
            // firstButton and leftButton refer to the same view, as do secondButton and
            // rightButton.
            firstButton = (Button) view.findViewById(R.id.btn_1);
            secondButton = (Button) view.findViewById(R.id.btn_2);
            leftButton = (Button) view.findViewById(R.id.btn_1);
            rightButton = (Button) view.findViewById(R.id.btn_2);
            // 左侧按钮
            if (!TextUtils.isEmpty(leftText)) {
                leftButton.setText(leftText);
            }
            // 右侧按钮
            if (!TextUtils.isEmpty(rightText)) {
                rightButton.setText(rightText);
            }
            // A View keeps only one OnClickListener, so the handlers assigned after setContentView
            // are the ones in effect.
            if (leftListener != null) {
                leftButton.setOnClickListener(leftListener);
            }
            if (rightListener != null) {
                rightButton.setOnClickListener(rightListener);
            }
            //设置窗口大小
            Window window = dialog.getWindow();

            // Removing the decor view's padding lets the MATCH_PARENT width reach the window
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);

            dialog.setContentView(view);
            // Both false, so only the buttons or the caller can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);


            //左侧按钮响应事件
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Surrounding whitespace is trimmed and the dialog stays open; the caller
                    // closes it through the EditDialog that create returns.
                    callback.onInput(editText.getText().toString().trim());
                }
            });


            return dialog;

        }


        /**
         * Assigned in create alongside the left and right button fields.
         */
        private View lineView;
        private Button firstButton;
        private Button secondButton;


    }
}
