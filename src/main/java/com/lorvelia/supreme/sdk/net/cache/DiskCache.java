/*
 * Stores string or stream content as one file per key in a directory, and wipes the directory
 * whenever the version given to open differs from the recorded one. Instances come only from open;
 * public methods lock the instance, but streams returned by get are read outside the lock. I/O
 * failures are swallowed: writes delete the file and reads return null.
 */
package com.lorvelia.supreme.sdk.net.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 目录式磁盘缓存：一个键一个文件；版本号变了（应用升级）就清空旧缓存
 */
public class DiskCache {
    /**
     * Marker file holding the version string; it lives among the entries, so a key with this name
     * would overwrite it.
     */
    private static final String VERSION_FILE = ".version";
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache open(File dir, String version) {
        dir.mkdirs();
        File versionFile = new File(dir, VERSION_FILE);
        // Stays null when the marker is missing or unreadable, which forces a wipe.
        String old = null;
        if (versionFile.exists()) {
            try (InputStream in = new FileInputStream(versionFile)) {
                old = new String(readAll(in), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }
        }
        if (!version.equals(old)) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Deletes every entry including the marker, which is rewritten next.
                    f.delete();
                }
            }
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
        return new DiskCache(dir);
    }

    public synchronized void put(String key, String content) {
        put(key, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
    }

    public synchronized void put(String key, InputStream in) {
        write(key, in, false);
    }

    public synchronized void append(String key, InputStream in) {
        // Adds to the end of an existing file, or creates it.
        write(key, in, true);
    }

    public synchronized String getString(String key) {
        InputStream in = get(key);
        if (in == null) {
            return null;
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The caller owns the returned stream and must close it; getString does so itself.
     */
    public synchronized InputStream get(String key) {
        File f = new File(dir, key);
        if (!f.exists()) {
            return null;
        }
        try {
            return new FileInputStream(f);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized boolean containsKey(String key) {
        return new File(dir, key).exists();
    }

    private void write(String key, InputStream in, boolean append) {
        // Keys are used directly as file names under dir.
        try (OutputStream out = new FileOutputStream(new File(dir, key), append)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // A failure removes the entire file, including earlier content when appending.
            new File(dir, key).delete();
        } finally {
            try {
                // The input stream is always closed, so callers hand over ownership of it.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
