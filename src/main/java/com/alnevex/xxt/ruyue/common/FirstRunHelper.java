/*
 * Shows a guide view inflated from a ViewStub until the user dismisses it, and records the
 * dismissal under not_first_in in the activity's private preferences. Both overloads return the
 * inflated view, or null once the flag is set. The first hides the guide on any click, while the
 * second hides it only when its ClickInterceptor returns true.
 */
package com.alnevex.xxt.ruyue.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewStub;

public class FirstRunHelper {
    /**
     * The listener runs before the guide hides; with a null listener, a click still dismisses it.
     */
    public static View showGuideView(final Activity activity, ViewStub viewStub, final View.OnClickListener listener) {
        View view = null;

        // getPreferences is scoped to the activity's class, so a flag set in one activity does not
        // hide the guide in another.
        boolean notFirstRun = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("not_first_in", false);

        if (!notFirstRun) { //  进来
            view = viewStub.inflate();
            view.bringToFront();

            final View finalView = view;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
                finalView.setVisibility(View.GONE);

                SharedPreferences.Editor editor =
                        activity.getPreferences(Context.MODE_PRIVATE).edit();

                editor.putBoolean("not_first_in", true);
                // apply writes to disk in the background; the in-memory value is updated at once,
                // so a later check in the same process sees it.
                editor.apply();
            });
        }

        return view;
    }

    /**
     * With a null interceptor, dismiss stays false, so the guide never hides and the flag is never
     * written.
     */
    public static View showGuideView(final Activity activity, ViewStub viewStub, final ClickInterceptor listener) {
        View view = null;

        boolean notFirstRun = activity.getPreferences(Context.MODE_PRIVATE).getBoolean("not_first_in", false);

        if (!notFirstRun) { //  进来
            view = viewStub.inflate();
            view.bringToFront();

            final View finalView = view;
            view.setOnClickListener(v -> {
                boolean dismiss = false;
                if (listener != null) {
                    dismiss = listener.shouldDismiss(v);
                }

                if (dismiss) {
                    finalView.setVisibility(View.GONE);

                    SharedPreferences.Editor editor =
                            activity.getPreferences(Context.MODE_PRIVATE).edit();

                    editor.putBoolean("not_first_in", true);
                    editor.apply();
                }

            });
        }

        return view;
    }

    public interface ClickInterceptor {
        boolean shouldDismiss(View view);
    }
}
