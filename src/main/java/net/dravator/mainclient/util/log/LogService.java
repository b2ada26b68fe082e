/*
 * Runs logcat with time stamps in a child process on a background thread and copies each line into
 * a new time-named file under the log folder. onStartCommand starts the copying once per service
 * instance. onDestroy kills the process, which ends the stream and lets the thread close the file.
 * destroyed and process are shared by the two threads under the service's lock.
 */
package net.dravator.mainclient.util.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import net.dravator.mainclient.comm.AppConstantFile;

/**
 * Writes the app's log (logcat) into a file under the log folder while it runs, for live
 * recording sessions; stopping the service ends the writing.
 */
public class LogService extends Service {

    private Process process;

    private boolean started;

    private boolean destroyed;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    writeLog();
                }
            }).start();
        }
        // NOT_STICKY: the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    private void writeLog() {
        File dir = new File(AppConstantFile.SDCARD_ROOT_PATH, "log");
        dir.mkdirs();
        FileWriter writer = null;
        try {
            Process p;
            // Checked and set under the lock, so onDestroy either sees the process and kills it or
            // has already run and no process starts.
            synchronized (this) {
                if (destroyed) {
                    return;
                }
                p = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                process = p;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".log"));
            String line;
            // readLine returns null once the killed process closes its output.
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write('\n');
            }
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

    @Override
    public void onDestroy() {
        synchronized (this) {
            destroyed = true;
            if (process != null) {
                process.destroy();
                process = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
