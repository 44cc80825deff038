/*
 * A Timber tree that appends each log call as one text entry to a per-day file under a logs folder
 * in the app's external files directory. Every call rebuilds the file path from the current date,
 * so output moves to a new file when the date changes. Each entry holds a timestamp, a one-letter
 * level, the tag and the message plus any stack trace.
 */
package cz.telrivex.postaonline2.logging;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

import timber.log.Timber;

public class FileTree extends Timber.DebugTree {

    public static final String TAG = "FileTree";

    private Context mContext;

    public FileTree(Context context) {

        mContext = context;
    }

    /**
     * Any exception while building the path makes this return null, which log treats as a reason
     * to drop the message.
     */
    public static File getFile(Context context)
    {
        try {
            File rootDirectory = context.getExternalFilesDir(null);
            File directory = new File(rootDirectory, "logs");
            // The result of mkdir is ignored, so an existing folder is fine; it creates only this
            // one level.
            directory.mkdir();

            // The name depends only on today's date, so all messages of one day share one file.
            String filename = String.format("%s.log", DateFormat.format("yyyy-MM-dd", new Date()));
            return new File(directory, filename);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        File file = getFile(mContext);
        if (file == null) return;

        try {
            // Append mode keeps earlier entries, and try-with-resources closes the writer after
            // each line so nothing stays buffered between calls.
            try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
                writer.println(formatLogMessage(priority, tag, message, t));
            }
        } catch (Exception ex) {
            // don't log, would result in endless loop
        }
    }

    private static String formatLogMessage(int priority, String tag, String message, Throwable t) {
        final CharSequence date = DateFormat.format("yyyy-MM-dd HH:mm:ss.SSS", new Date());
        final String logLevelAbbreviation = getLogLevelAbbreviation(priority);
        // The stack trace follows on new lines, so one entry can span several lines.
        final String text = (t == null) ? message : message + '\n' + Log.getStackTraceString(t);
        return String.format("%s %s/%s: %s", date, logLevelAbbreviation, tag, text);
    }

    private static String getLogLevelAbbreviation(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                // An unknown priority gets an empty level letter, so the entry shows just a slash
                // before the tag.
                return "";
        }
    }
}
