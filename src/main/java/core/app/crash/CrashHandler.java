/*
 * Uncaught-exception handler meant to be set as the default. It captures the default handler in
 * place when it is created. On a crash it logs, writes a timestamped trace file under the app's
 * files dir, and then passes the throwable to the earlier handler, or kills the process if there
 * is none.
 */
package core.app.crash;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's uncaught-exception handler: logs the crash, saves it to files/crash/ and then ends the
 * process (through the handler that was installed before, when there is one).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    public final Application application;

    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Application application) {
        this.application = application;
        // This is read at construction, before the caller installs this instance, so it holds the
        // handler that was in place earlier.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "crash in thread " + thread.getName(), throwable);
        // Saving comes before delegating, since the earlier handler or killProcess may end the
        // process.
        saveCrash(thread, throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    /** Writes the stack trace to files/crash/crash-&lt;time&gt;.log. */
    public final void saveCrash(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // Names have one-second precision: a second crash in the same second writes the same file
        // name, and FileWriter replaces the earlier file.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        File dir = new File(application.getFilesDir(), "crash");
        // If the directory cannot be made, this only logs and skips the file; the crash is still
        // passed on.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        // try-with-resources closes the writer even when a write fails, and IO errors are only
        // logged, so delegation always follows.
        try (FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"))) {
            writer.write("thread: " + thread.getName() + "\n");
            writer.write(trace.toString());
        } catch (IOException e) {
            Log.e(TAG, "cannot save the crash", e);
        }
    }
}
