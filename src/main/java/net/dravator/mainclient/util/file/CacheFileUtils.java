/*
 * Works on files by path. DeleteDir and size walk a folder tree recursively: one deletes each
 * entry before its parent, the other sums file lengths. SaveFile writes a byte array, and the last
 * two methods judge a name's extension and turn a byte count into text.
 */
package net.dravator.mainclient.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Cache folder helpers: deleting a folder's content, its size, saving bytes to a file and
 * file-size texts.
 */
public class CacheFileUtils {

    /** Deletes everything inside dir and dir itself. */
    public static void DeleteDir(File dir) {
        // Null or missing paths are ignored; a plain file passed here is just deleted, because
        // listFiles returns null for it.
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subfolders are emptied first, since File.delete fails on a non-empty folder.
                    DeleteDir(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }

    /** Size of everything under path, in MB. */
    public static double getDirSize(String path) {
        // Bytes to MB: 5,242,880 bytes gives 5.0.
        return size(new File(path)) / 1024.0 / 1024.0;
    }

    private static long size(File file) {
        // A missing path counts as 0 bytes; a folder's size is the sum over its whole tree.
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += size(f);
            }
        }
        return total;
    }

    /**
     * Overwrites the file; true only when the whole array was written, false for null input or an
     * IOException.
     */
    public static boolean SaveFile(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isImageFile(String name) {
        if (name == null) {
            return false;
        }
        // Compared case-insensitively, so "A.JPG" counts.
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /** A byte count as text, e.g. "1.25MB". */
    public static String Format_Size(String bytes) {
        // Non-numeric text throws NumberFormatException. Example: "1310720" is at least 1024*1024
        // and below 1024^3, so it prints 1310720/1024/1024 as "1.25MB".
        double size = Double.parseDouble(bytes);
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return format.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024 / 1024) + "MB";
        }
        return format.format(size / 1024 / 1024 / 1024) + "GB";
    }
}
