package app.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacking of the downloaded zips (page templates, skins). Runs on the calling thread and tells
 * the callback once: onSuccess, or onError with the reason; onProgress gets the percentage of
 * entries done.
 */
public final class ZipUtils {

    public interface UnzipCallback {
        void onSuccess();

        void onError(String msg);

        void onProgress(int progress);
    }

    private ZipUtils() {
    }

    /**
     * Unpacks zipPath into destDir, keeping the paths of the entries.
     */
    public static void unzipWithProgress(String zipPath, String destDir, UnzipCallback callback) {
        unzip(zipPath, new File(destDir), null, callback);
    }

    /**
     * Unpacks zipPath into parentDir/rootName: the archive's top folder (e.g. "vh512static/")
     * takes the name rootName; an archive without one is put in that folder as it is.
     */
    public static void unzipRenamed(String zipPath, String parentDir, String rootName, UnzipCallback callback) {
        unzip(zipPath, new File(parentDir, rootName), rootName, callback);
    }

    private static void unzip(String zipPath, File destDir, String rootName, UnzipCallback callback) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            List<ZipEntry> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                entries.add(e.nextElement());
            }
            String topFolder = rootName == null ? null : commonTopFolder(entries);
            String destPath = destDir.getCanonicalPath() + File.separator;
            int done = 0;
            for (ZipEntry entry : entries) {
                String name = entry.getName();
                if (topFolder != null) {
                    name = name.substring(topFolder.length());
                }
                if (!name.isEmpty()) {
                    File target = new File(destDir, name);
                    if (!target.getCanonicalPath().startsWith(destPath)) {
                        throw new IOException("entry outside the target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        try (InputStream in = zip.getInputStream(entry);
                             OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                }
                done++;
                if (callback != null) {
                    callback.onProgress(done * 100 / entries.size());
                }
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onError(e.getMessage() == null ? e.toString() : e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * "name/" when every entry lies under that one folder, else null.
     */
    private static String commonTopFolder(List<ZipEntry> entries) {
        String top = null;
        for (ZipEntry entry : entries) {
            String name = entry.getName();
            int slash = name.indexOf('/');
            if (slash <= 0) {
                return null;
            }
            String folder = name.substring(0, slash + 1);
            if (top == null) {
                top = folder;
            } else if (!top.equals(folder)) {
                return null;
            }
        }
        return top;
    }
}
