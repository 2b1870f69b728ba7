/*
 * Returns a per-installation id. The first call writes a random UUID to a file named INSTALLATION
 * in internal storage, and later calls read it back. The value is then cached in a static field
 * for the rest of the process. The method is synchronized, so two first calls cannot both write
 * the file.
 */
package com.alnevex.nutil.comm;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationIdUtils {
    private static String installationId = null;
    
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {  
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()){
                    // The id is made only when the file is absent, so it stays the same until the
                    // app's files are cleared.
                    writeNewInstallationId(installation);
                }
                installationId = readFile(installation);
            } catch (Exception e) {
                // I/O failures are rethrown unchecked and leave installationId null, so the next
                // call tries again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }
    
    private static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decodes the whole file with the default charset; UUID text is ASCII, so it reads back
        // unchanged.
        return new String(bytes);
    }

    private static void writeNewInstallationId(File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }
}
