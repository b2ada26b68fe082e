/*
 * Buffers failed log uploads in a text file under the app root and hands them back as one JSON
 * array string. saveLog writes a line on an RxJava IO thread. makeLogsToJson drains lines through
 * readFromFile and converts them, plus an optional new entry, with listToJson. Both file methods
 * are synchronized on the instance and also take the read-write lock, so a write and a drain never
 * run at once. Each stored line must be a JSON object's text, because listToJson parses every
 * line.
 */
package com.bravero.hitlog.cache;

import android.text.TextUtils;

import com.bravero.hitlog.Constants;
import com.bravero.hitlog.HitLog;
import com.bravero.hitlog.logger.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Keeps failed uploads in one file, one entry per line. Reading the file also removes the
 * entries it returns.
 */
public class LogManager {

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private LogManager() {
    }

    public static LogManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class creates the single instance the first time getInstance touches it, and JVM
     * class initialisation ensures one instance across threads.
     */
    private static class Holder {
        private static LogManager instance = new LogManager();
    }

    public void saveLog(String log) {
        // Nothing is saved when logging is disabled or the entry is null or empty.
        if (HitLog.isEnable && !TextUtils.isEmpty(log)) {
            if (HitLog.isDebug) {
                Logger.e(HitLog.TAG, "保存上传失败日志: " + log);
            }
            Observable.just(log)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(s -> {
                        // The lambda writes the captured log argument; the emitted value s is that
                        // same string.
                        writeToFile(log);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    private synchronized void writeToFile(String logs) {
        try {
            lock.writeLock().lock();
            File fileDir = new File(Constants.APP_ROOT_PATH);
            // The folder and file are created on demand. mkdir makes only the last folder, so the
            // parent of the root path must already exist.
            if (!fileDir.isDirectory()) {
                fileDir.mkdir();
            }

            File file = new File(Constants.APP_ROOT_PATH + Constants.LOG_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }

            // Append mode keeps earlier lines. The newLine after each entry keeps one entry per
            // line, which readFromFile relies on.
            FileWriter fw = new FileWriter(file.getAbsoluteFile(), true);
            try (BufferedWriter bw = new BufferedWriter(fw)) {
                bw.write(logs);
                bw.newLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Drains the file. The lines read are returned, then in finally the file is deleted and
     * recreated holding only the lines past the limit, even if reading failed.
     */
    private synchronized List<String> readFromFile() {
        List<String> readLog = new ArrayList<>();
        List<String> remaining = new ArrayList<>();
        try {
            lock.readLock().lock();
            File fileDir = new File(Constants.APP_ROOT_PATH);
            if (!fileDir.isDirectory()) {
                fileDir.mkdir();
            }

            File file = new File(Constants.APP_ROOT_PATH + Constants.LOG_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }


            try (FileInputStream inputStream = new FileInputStream(Constants.APP_ROOT_PATH + Constants.LOG_FILE_NAME);
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                 BufferedReader reader = new BufferedReader(inputStreamReader)) {
                String line;
                int i = 0;
                while ((line = reader.readLine()) != null) {
                    readLog.add(line);
                    //限定上传的总条数，待定
                    i++;
                    // i counts lines after they are added, so the break comes once 1001 lines are
                    // taken. With 1500 lines in the file, 1001 are returned and the other 499 go
                    // to remaining.
                    if (i > mMaxLine) {
                        while ((line = reader.readLine()) != null) {
                            remaining.add(line);
                        }
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            File file = new File(Constants.APP_ROOT_PATH + Constants.LOG_FILE_NAME);
            if (file.exists()) {
                boolean delete = file.delete();
                if (!delete) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
                try {
                    file.createNewFile();
                    // Lines past the limit are written back, so the next drain starts with them.
                    if (!remaining.isEmpty()) {
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file.getAbsoluteFile(), true))) {
                            for (String rest : remaining) {
                                bw.write(rest);
                                bw.newLine();
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            lock.readLock().unlock();
        }
        return readLog;
    }


    public String listToJson(List<String> dataList, String log) {
        JSONArray jsonArray;
        // The new entry is appended to the caller's own list, after the stored lines.
        if (!TextUtils.isEmpty(log))
            dataList.add(log);

        if (dataList.size() > 0) {
            jsonArray = new JSONArray();
            try {
                for (int i = 0; i < dataList.size(); i++) {
                    // Every entry is parsed as a JSON object. If any one fails, the whole call
                    // returns an empty string rather than a partial array.
                    JSONObject jsonObject = new JSONObject(dataList.get(i));
                    jsonArray.put(jsonObject);
                }
                return jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty string also results when there are no stored lines and no new entry.
        return "";
    }

    /**
     * Reading removes the returned entries from the file, so the returned JSON is the only
     * remaining copy of those entries.
     */
    public String makeLogsToJson(String log) {
        List<String> logs = readFromFile();
        return listToJson(logs, log);
    }

    /**
     * Limit read by readFromFile; one line more than this value is returned per drain.
     */
    private static int mMaxLine = 1000;
    private static int count = 0;

}
