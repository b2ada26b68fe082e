/*
 * Singleton uncaught-exception handler: init installs it as the default and keeps the handler it
 * replaced. Each crash is written to a crash-<millis>.log file before the exception is passed on.
 */
package net.dravator.mainclient.application;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import net.dravator.mainclient.util.FilePathUtil;

/**
 * Writes the stack trace of an uncaught exception into the crash folder, then hands the exception
 * on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		File dir = new File(FilePathUtil.CRASHHANDLER_DIR);
		// The result is not checked; if the folder cannot be made, opening the file fails and that
		// IOException is printed instead.
		dir.mkdirs();
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")));
			ex.printStackTrace(writer);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
		// Passing the exception on lets the earlier handler finish the crash; with no earlier
		// handler, the method simply returns.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
