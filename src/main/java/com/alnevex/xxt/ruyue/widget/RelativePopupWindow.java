/*
 * A PopupWindow subclass that adds nothing but three constructors, each forwarding to the matching
 * superclass constructor.
 */
package com.alnevex.xxt.ruyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
    public RelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates to PopupWindow's no-argument constructor, which leaves content and size unset
     * until the caller supplies them.
     */
    public RelativePopupWindow(){}
}
