/*
 * Checks and requests runtime permissions for an Activity, a support or framework Fragment, or a
 * Context wrapping an Activity. requestPermissions either answers at once, shows a rationale
 * dialog, or asks the system. The host must forward the system's answer to
 * onRequestPermissionsResult, which splits the permissions into granted and denied lists for each
 * receiver and then runs the receiver's @RequestCode methods. The private helpers pick the right
 * API for each kind of host and unwrap contexts down to the Activity.
 */
package com.alnevex.nutil.PermissionDispatcher;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: checks them, asks for them (after the rationale, when the system says one
 * is due), and hands the answer to the receivers: onPermissionsGranted / onPermissionsDenied, and,
 * when every permission was granted, the receiver's methods marked @RequestCode with that code.
 * A permission the user denied for good can be sent to AppSettingsDialog.
 */
public final class PermissionDispatcher {

    /**
     * Because it extends ActivityCompat's result callback, an implementer also gets the raw
     * onRequestPermissionsResult, which it can pass on to this class.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private PermissionDispatcher() {
    }

    public static boolean hasPermissions(Context context, String[] perms) {
        // Checks permissions only, with an empty list of app ops.
        return hasPermissions(context, perms, new String[0]);
    }

    /** Every permission granted, and every app op (e.g. fine location) allowed. */
    public static boolean hasPermissions(Context context, String[] perms, String[] ops) {
        // Below Android 6 permissions are granted at install, so this is true at once and the app
        // ops are not checked either.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            // Returns at the first permission that is missing. An empty perms array passes this
            // loop.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        for (String op : ops) {
            // Anything other than MODE_ALLOWED fails, for example MODE_IGNORED. If the
            // AppOpsManager is unavailable, the op checks are skipped.
            if (appOps != null && appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName())
                    != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks host (an Activity, a support Fragment or a Context of an Activity) for perms. Already
     * held: the answer comes at once. When the system says the reasons are due and there is a
     * rationale, it is shown first; turning it down denies the request.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode,
                                          final String... perms) {
        Context context = contextOf(host);
        // Everything is already held, so the system is not asked. An all-granted result is made up
        // and delivered to host alone.
        if (hasPermissions(context, perms)) {
            int[] granted = new int[perms.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, granted, host);
            return;
        }
        boolean reasonsDue = false;
        for (String perm : perms) {
            // ORs the answers, so a single permission with a due rationale is enough to show the
            // dialog.
            reasonsDue |= shouldShowRequestPermissionRationale(host, perm);
        }
        // A null rationale goes straight to the system, even when reasons are due.
        if (reasonsDue && rationale != null) {
            // The dialog cannot be cancelled, so the user must press OK or Cancel, and each button
            // leads to a result.
            new AlertDialog.Builder(context)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The system's answer comes back through the host's own result
                            // callback, not through this class.
                            ask(host, requestCode, perms);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel is reported as if the system had denied every permission, so
                            // receivers see the same denied path.
                            int[] denied = new int[perms.length];
                            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                            onRequestPermissionsResult(requestCode, perms, denied, host);
                        }
                    })
                    .show();
        } else {
            ask(host, requestCode, perms);
        }
    }

    /** Hands a permission answer to each receiver. */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, Object... receivers) {
        // Pairs permissions with results by index.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as denied. For example, with three
            // permissions and results [GRANTED, DENIED], granted is [p0] and denied is [p1, p2].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                // An empty list is never delivered, so a receiver may get only one of the two
                // callbacks.
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only when everything was granted. They run on any receiver,
            // whether or not it implements PermissionCallbacks.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** Some of perms was denied with "don't ask again": only the settings can grant it now. */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> perms) {
        // True at the first permission that is not granted and has no rationale due. Before a
        // permission has ever been requested the rationale check is also false, so an unasked
        // permission counts here too.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(contextOf(host), perm) != PackageManager.PERMISSION_GRANTED
                    && !shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void ask(Object host, int requestCode, String[] perms) {
        // Fragments must ask through their own requestPermissions so the answer reaches the
        // fragment. The framework Fragment got that method only in Android 6.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activityOf(contextOf(host)), perms, requestCode);
        }
    }

    /**
     * Uses the same host order as ask. A context with no Activity behind it gives false.
     */
    private static boolean shouldShowRequestPermissionRationale(Object host, String perm) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        if (host instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ((android.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        Activity activity = activityOf(contextOf(host));
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks the class and its superclasses up to Object, so annotated methods declared in a
        // base class run too.
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                RequestCode code = method.getAnnotation(RequestCode.class);
                // Only no-argument methods whose annotation value equals requestCode are run.
                // Others are skipped without error, and getDeclaredMethods gives no fixed order.
                if (code != null && code.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        // getDeclaredMethods includes private methods, which can only be invoked
                        // after this.
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // The exception thrown inside the method is unwrapped and rethrown as an
                        // unchecked IllegalStateException.
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }

    /**
     * Supported hosts are a support Fragment (its context), a framework Fragment (its activity)
     * and a plain Context. Anything else is rejected.
     */
    private static Context contextOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        if (host instanceof Context) {
            return (Context) host;
        }
        throw new IllegalArgumentException("Cannot ask for permissions from " + host);
    }

    private static Activity activityOf(Context context) {
        // Activity is itself a ContextWrapper, so it is checked before each unwrap. An application
        // context ends at a base context that is not a wrapper, and the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
