/*
 * Lazily created singleton that serializes objects into files in the DiskCache folder under the
 * cache directory. Each file holds an expiry time in milliseconds followed by the object.
 * getAsObject checks that time before reading the object and deletes the file once the time has
 * passed. get(Context) must be called first to obtain the instance.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept as files in the app's cache folder, each with the time it expires.
 */
public class DiskCache {

    private static final String DIR_NAME = "DiskCache";
    private static DiskCache instance;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), DIR_NAME);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            instance = new DiskCache(dir);
        }
        return instance;
    }

    /**
     * Stores the object for saveTimeSeconds seconds.
     */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        // The 1000L makes the product long, so large second counts do not overflow int; for
        // example, 86400 s adds 86,400,000 ms.
        long expiresAt = System.currentTimeMillis() + saveTimeSeconds * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiresAt);
            out.writeObject(value);
        } catch (Exception e) {
            // Removes whatever was partly written, so a failed put leaves no entry behind.
            file(key).delete();
        }
    }

    /**
     * The stored object, or null when there is none or it has expired.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long expiresAt = in.readLong();
            // An expired entry is deleted when it is read; the stream is closed first so the file
            // is not held open during the delete.
            if (System.currentTimeMillis() > expiresAt) {
                in.close();
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            // Any failure, such as a damaged file or a class that cannot be deserialized, reads as
            // a miss.
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
