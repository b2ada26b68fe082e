// Stand-in for the xUtils DbUtils copy inside the ShiNc statistics SDK (missing, not served): keeps
// the SDK's records, one JSON file per record class in the configured folder.
package com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils.exception.DbException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    private final File dir;
    private final Gson gson = new Gson();

    private DbUtils(DaoConfig config) {
        dir = new File(config.dbDir, config.dbName);
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    private File table(Class<?> type) {
        return new File(dir, type.getSimpleName() + ".json");
    }

    public synchronized void createTableIfNotExist(Class<?> type) throws DbException {
        if (!table(type).exists()) {
            write(type, new ArrayList<Object>());
        }
    }

    public synchronized boolean tableIsExist(Class<?> type) {
        return table(type).exists();
    }

    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        File file = table(type);
        if (!file.exists()) {
            return new ArrayList<T>();
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            List<T> list = gson.fromJson(reader, TypeToken.getParameterized(List.class, type).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (IOException e) {
            throw new DbException(e);
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            close(reader);
        }
    }

    /** Adds the record (records carry no id, so every save adds one). */
    @SuppressWarnings("unchecked")
    public synchronized void saveOrUpdate(Object record) throws DbException {
        List<Object> list = (List<Object>) findAll(record.getClass());
        list.add(record);
        write(record.getClass(), list);
    }

    /**
     * Only appends, as saveOrUpdate does: no id is generated or written back into the record,
     * whereas xUtils inserts a row and binds the new auto-increment id to the entity's id field.
     */
    public synchronized void saveBindingId(Object record) throws DbException {
        saveOrUpdate(record);
    }

    /** Removes the stored record equal (as JSON) to record. */
    @SuppressWarnings("unchecked")
    public synchronized void delete(Object record) throws DbException {
        List<Object> list = (List<Object>) findAll(record.getClass());
        String json = gson.toJson(record);
        for (int i = 0; i < list.size(); i++) {
            if (gson.toJson(list.get(i)).equals(json)) {
                list.remove(i);
                break;
            }
        }
        write(record.getClass(), list);
    }

    public synchronized void dropDb() throws DbException {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void write(Class<?> type, List<?> list) throws DbException {
        dir.mkdirs();
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(table(type)), "UTF-8");
            gson.toJson(list, writer);
        } catch (IOException e) {
            throw new DbException(e);
        } finally {
            close(writer);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Where the records are kept: a folder and a database name (the version is kept for the
     * callers, the files need no migration).
     */
    public static class DaoConfig {
        private String dbDir;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            dbDir = context.getDatabasePath(dbName).getParent();
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
