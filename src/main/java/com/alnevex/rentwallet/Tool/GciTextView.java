/*
 * A TextView that always draws with an icon font loaded from the asset wallet/iconfont.ttf; the
 * typeface is kept in a static field, so the first constructed view loads it, every later view
 * reuses that object, and getTtfConfig returns null until then.
 */
package com.alnevex.rentwallet.Tool;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class GciTextView extends TextView {

	private static Typeface iconTypeface = null;

	public GciTextView(Context context) {
		this(context, null);
	}

	public GciTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public GciTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (iconTypeface != null) {
			this.setTypeface(iconTypeface);
		} else {
			iconTypeface = Typeface.createFromAsset(context.getAssets(),
					"wallet/iconfont.ttf");
			this.setTypeface(iconTypeface);
			
		}
	}

	public static Typeface getTtfConfig() {
		return iconTypeface;
	}
}
