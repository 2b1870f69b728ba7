/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban, image compression library; not served).
 * Only the callbacks the app implements.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
