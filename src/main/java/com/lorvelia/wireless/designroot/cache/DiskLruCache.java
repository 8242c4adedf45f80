/*
 * Stores string values on disk in one file per key and index, named key.index, inside a DIR_NAME
 * subdirectory whose version file records the app version given to open. open wipes the directory
 * when that version differs. get reads all of a key's files and refreshes their modification
 * times, while Editor.commit writes them and then trims. trimToSize evicts files, oldest
 * modification time first, until their total size (not counting the version file) fits in maxSize.
 * Most public methods and commit lock on the cache instance, and get, edit, remove, flush and
 * commit throw IllegalStateException once close or delete has run.
 */
package com.lorvelia.wireless.designroot.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 小型磁盘缓存(评论草稿): 每个 key 的每个值存为目录 DIR_NAME 下的一个文件 key.index;
 * 超过 maxSize 时删除最久未用的 key. 接口同 Jake Wharton 的 DiskLruCache.
 */
public final class DiskLruCache {
    public static final String DIR_NAME = "disk_lru_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String VERSION_FILE = "version";

    private final File directory;
    private final int valueCount;
    /**
     * Byte budget for value files; the version file is not counted against it.
     */
    private final long maxSize;
    /**
     * Set by close and never cleared, so a closed cache stays closed.
     */
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * 打开 directory 下的缓存; appVersion 变化时清空旧缓存
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Rejects non-positive limits before anything on disk is touched.
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        File dir = new File(directory, DIR_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File version = new File(dir, VERSION_FILE);
        String expected = String.valueOf(appVersion);
        // If the version file is missing or holds a different value, for example stored "2" when
        // appVersion is 3, every file is deleted. This includes the version file itself, which is
        // then rewritten with the new value.
        if (!version.exists() || !expected.equals(readFile(version))) {
            deleteContents(dir);
            writeFile(version, expected);
        }
        return new DiskLruCache(dir, valueCount, maxSize);
    }

    /** 删除目录中的所有文件 */
    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a readable directory; that case is treated
        // as nothing to delete.
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }

    private File valueFile(String key, int index) {
        // Key "draft_7" with index 1 maps to the file draft_7.1.
        return new File(directory, key + "." + index);
    }

    private void checkKey(String key) {
        // Keys are limited to 1 to 120 lowercase letters, digits, '_' or '-'. They therefore
        // cannot contain '.' or path separators, and every file name splits cleanly into key and
        // index.
        if (!key.matches("[a-z0-9_-]{1,120}")) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    private void checkNotClosed() {
        if (closed) throw new IllegalStateException("cache is closed");
    }

    /** key 的全部值都存在时返回快照, 否则 null */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        checkKey(key);
        String[] values = new String[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            File f = valueFile(key, i);
            // Every index must exist, so the first missing file makes the whole key count as
            // absent. Files read before it have already had their time refreshed.
            if (!f.exists()) return null;
            values[i] = readFile(f);
            // Touching the file marks it as recently used, which is the order trimToSize evicts
            // by.
            f.setLastModified(now);
        }
        return new Snapshot(values);
    }

    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        checkKey(key);
        // Nothing is written until the returned editor commits.
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        checkKey(key);
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            // The result is true if at least one of the key's files was deleted.
            removed |= valueFile(key, i).delete();
        }
        return removed;
    }

    public synchronized long size() {
        long size = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                // The version file is skipped so it never counts against maxSize.
                if (!VERSION_FILE.equals(f.getName())) size += f.length();
            }
        }
        return size;
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) return;
        // Sorting by oldest modification time first means the least recently read or written files
        // are evicted first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = size();
        for (File f : files) {
            // Eviction works per file, not per key, so a key can lose some indices and then read
            // as absent. With maxSize 100 and files of 60 bytes (older) and 50 bytes, the 60-byte
            // file is removed and the loop stops at 50.
            if (size <= maxSize) break;
            // The version file is never evicted, so open can still compare the app version.
            if (VERSION_FILE.equals(f.getName())) continue;
            size -= f.length();
            f.delete();
        }
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    public synchronized void close() throws IOException {
        // Only sets the flag; the cache holds no open streams between calls.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** 删除缓存中的全部内容并关闭 */
    public synchronized void delete() throws IOException {
        close();
        // close runs first, so the cache rejects further use while its files, the version file
        // included, are removed.
        deleteContents(directory);
    }

    public File getDirectory() {
        return directory;
    }

    private static String readFile(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length, and the loop keeps reading until it is
            // full or the stream ends early; in the latter case only the bytes actually read are
            // decoded.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, UTF_8);
        }
    }

    private static void writeFile(File f, String value) throws IOException {
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(value.getBytes(UTF_8));
        }
    }

    /** 一个 key 的值 */
    public final class Snapshot {
        private final String[] values;

        private Snapshot(String[] values) {
            this.values = values;
        }

        public String getString(int index) throws IOException {
            return values[index];
        }
    }

    /** 写入一个 key 的值; commit 后生效 */
    public final class Editor {
        private final String key;
        /**
         * Sized at creation from valueCount; calling set with an index outside 0 to valueCount-1
         * throws ArrayIndexOutOfBoundsException.
         */
        private final String[] values = new String[valueCount];

        private Editor(String key) {
            this.key = key;
        }

        public void set(int index, String value) throws IOException {
            values[index] = value;
        }

        public void commit() throws IOException {
            // Locks the same monitor as the cache's synchronized methods, so a commit cannot
            // interleave with get, remove or trimming.
            synchronized (DiskLruCache.this) {
                checkNotClosed();
                for (int i = 0; i < valueCount; i++) {
                    File f = valueFile(key, i);
                    // An index left unset keeps its existing file. It is only an error when no
                    // file exists yet, and by then the files for lower indices have already been
                    // written.
                    if (values[i] != null) {
                        writeFile(f, values[i]);
                    } else if (!f.exists()) {
                        throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                    }
                }
                // Trimming runs after every commit; the files just written are the newest, so they
                // are evicted last.
                trimToSize();
            }
        }

        public void abort() {
        }
    }
}
