/*
 * Stream and file helpers that log IO failures under the IOUtils tag instead of throwing; only
 * toString passes an IOException on, for example for an unknown encoding name. readString decodes
 * a whole file as UTF-8 through toString and toBytes, while the write helpers encode with
 * String.getBytes and the platform default charset.
 */
package com.lorvelia.tianeye.util;

import android.database.Cursor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    static public interface Callback {
        public void onFileSaved(File file, boolean result);
    }

    private static final String TAG = "IOUtils";

    /**
     * An unknown encoding name makes new String throw UnsupportedEncodingException, an
     * IOException.
     */
    public static String toString(InputStream inputStream, String encoding) throws IOException {
        byte[] bytes = toBytes(inputStream);
        if (bytes == null) {
            return null;
        }
        return new String(bytes, encoding);
    }

    /**
     * Closes the input stream in all cases. Returns null on a read error, which toString then
     * passes on as null.
     */
    public static byte[] toBytes(InputStream inputStream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] bufferData = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; closing a
            // ByteArrayOutputStream in finally has no effect.
            while ((len = inputStream.read(bufferData)) > 0) {
                bytes.write(bufferData, 0, len);
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        } finally {
            try {
                bytes.close();
                inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public static void writeString(OutputStream output, String string) {
        writeBytes(output, string.getBytes());
    }

    /**
     * Closes the caller's stream, so nothing more can be written to it; if write or flush throws,
     * close is skipped.
     */
    public static void writeBytes(OutputStream output, byte[] bytes) {
        try {
            output.write(bytes);
            output.flush();
            output.close();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void writeString(File file, String string) {
        writeBytes(file, string.getBytes());
    }

    public static void writeBytes(File file, byte[] bytes) {
        FileOutputStream out = null;
        try {
            // The stream is closed even if write throws.
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public static String readString(File file) {
        try {
            // A null or missing file returns null, and so does a FileNotFoundException, which is
            // not logged.
            if (file != null && file.exists()) {
                return toString(new FileInputStream(file), "UTF-8");
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static void closeSilently(Cursor cursor) {

        // A null cursor is accepted, and errors from close are swallowed.
        if(cursor==null){
            return;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            // do nothing
        }
    }



}
