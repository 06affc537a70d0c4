/*
 * Writes a string to a file and replaces whatever was there. Null or empty contents leave an empty
 * file, and a failure while writing removes the file instead of leaving partial text.
 */
package torranix.videoeditor.reverse.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class TextFileWriter {

    public static void writeText(String contents, File targetFile) {
        if (targetFile == null) {
            return;
        }

        if (targetFile.exists()) {
            targetFile.delete();
        }

        OutputStreamWriter writer = null;
        try {
            // append is false, so the file is truncated, and the writer encodes with the platform
            // default charset.
            writer = new OutputStreamWriter(new FileOutputStream(
                    targetFile, false));

            // The stream is opened before this check, so the file is created even when nothing is
            // written.
            if (!TextUtils.isEmpty(contents)) {
                writer.write(contents);
                writer.flush();
            }
        } catch (Throwable e) {
            if (targetFile.exists()) {
                targetFile.delete();
            }
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
