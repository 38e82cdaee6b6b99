/*
 * Writes a Bitmap to disk as a PNG. It makes the folder first if needed and always closes the file
 * stream, even when compressing throws.
 */
package com.elrenor.zxtb.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    /**
     * Writes the bitmap as a PNG named fileName into the folder dir, making the folder if needed.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, String dir) throws IOException {
        File folder = new File(dir);
        // mkdirs also makes missing parent folders; its false result turns into an IOException
        // instead of a later FileNotFoundException.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        FileOutputStream out = new FileOutputStream(new File(folder, fileName));
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Runs even when compress or flush throws, so the file handle is not left open.
            out.close();
        }
    }
}
