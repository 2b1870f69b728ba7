/*
 * Clears app data on demand: files in the internal and external cache directories, and all WebView
 * cookies. The methods are independent of each other and act through the context given at
 * construction.
 */
package com.alnevex.xxt.ruyue.common;

import android.content.Context;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.File;

public class CacheCleaner {

    private Context mContext;

    public CacheCleaner(Context context) {
        mContext = context;
    }

    public void clearInternalCache() {
        deleteFilesIn(mContext.getCacheDir());
        AppLog.debugTagged("ClearCacheUtil", "Path:" + mContext.getCacheDir());
    }

    public void clearExternalCache() {
        // The external cache is touched only while storage reports mounted; otherwise the call
        // does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesIn(mContext.getExternalCacheDir());
            AppLog.debugTagged("ClearCacheUtil", "Path:" + mContext.getExternalCacheDir());
        }
    }

    public void clearCookies() {
        // createInstance runs first so that CookieSyncManager.getInstance below has an instance to
        // return; sync then pushes the cookie removal to storage.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Deletes only direct children. File.delete fails on non-empty subdirectories, so those and
     * their contents remain. A null, missing or non-directory argument does nothing.
     */
    private void deleteFilesIn(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        File[] children = dir.listFiles();
        for (File file : children) {
            file.delete();
        }
    }
}
