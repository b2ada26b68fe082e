package net.dravator.mainclient.mvp.utils.cache;

import net.dravator.mainclient.app.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import timber.log.Timber;

/**
 * The last answer of a list page kept on disk (app cache dir, one file per key) so the page can
 * show it when there is no network. Objects are stored with Java serialization; what is not
 * Serializable is not stored. A missing or unreadable entry reads as null.
 */
public class DataCacheManager {

    private static final String DIR_NAME = "data_cache";

    private static volatile DataCacheManager instance;

    private DataCacheManager() {
    }

    public static DataCacheManager getInstance() {
        if (instance == null) {
            synchronized (DataCacheManager.class) {
                if (instance == null) {
                    instance = new DataCacheManager();
                }
            }
        }
        return instance;
    }

    public synchronized void saveObject(Object value, String key) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        if (!(value instanceof Serializable)) {
            Timber.w("not cached, not serializable: %s", key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            Timber.w(e, "cache write %s", key);
            file.delete();
        }
    }

    public synchronized Object getObject(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Timber.w(e, "cache read %s", key);
            return null;
        }
    }

    private File file(String key) {
        File dir = new File(MainApplication.getInstance().getCacheDir(), DIR_NAME);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }
}
