/*
 * Stores strings in files that expire. put writes the expiry time in milliseconds on the first
 * line and the value after it. getAsString reads the file back, and once that time has passed it
 * deletes the file and returns null. get hands out one shared instance per folder, whose
 * synchronized methods keep put, getAsString and clear from overlapping.
 */
package net.dravator.mainclient.util.file;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache of strings: each key is one file in the cache folder, holding the time the
 * entry expires (first line) and the value. An expired entry reads as null and is removed.
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path, so two File objects naming one folder share one
     * instance and its lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static synchronized ACache get(File dir) {
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, e.g. key "a" becomes file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Keeps value under key for saveTime seconds. */
    public synchronized void put(String key, String value, int saveTime) {
        if (key == null || value == null) {
            return;
        }
        dir.mkdirs();
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file(key)), "UTF-8");
            // Expiry is now plus saveTime seconds: saveTime 60 at now 1000 gives 61000. The long
            // multiply keeps large saveTime values from overflowing int.
            writer.write(String.valueOf(System.currentTimeMillis() + saveTime * 1000L));
            writer.write('\n');
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            // A missing or non-numeric first line makes parseLong throw NumberFormatException,
            // which returns null below.
            long expires = Long.parseLong(reader.readLine());
            if (System.currentTimeMillis() > expires) {
                // Closed and nulled before delete, so the file is released and finally does not
                // close it again.
                reader.close();
                reader = null;
                file.delete();
                return null;
            }
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            // Reads everything after the first line, so newlines inside the value survive.
            while ((n = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, n);
            }
            return builder.toString();
        } catch (IOException e) {
            return null;
        } catch (NumberFormatException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized void clear() {
        // Deletes the entry files but keeps the folder; put recreates it with mkdirs in any case.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
