package com.telvonix.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 文件工具
 */
public final class FileUtils {

    private static final String TAG = "TPF.FileUtils";

    private FileUtils() {
    }

    /**
     * Reads length bytes at offset; null when the file cannot be read that far.
     */
    public static byte[] readFile(File file, long offset, int length) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            byte[] buf = new byte[length];
            raf.seek(offset);
            raf.readFully(buf);
            return buf;
        } catch (IOException e) {
            TPFLog.e(TAG, "readFile " + e.getMessage());
            return null;
        }
    }

    /**
     * null when the file is missing or unreadable.
     */
    public static String readFile2String(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            return new String(is2Bytes(is), "UTF-8");
        } catch (IOException e) {
            TPFLog.e(TAG, "readFile2String " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static byte[] is2Bytes(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
        return os.toByteArray();
    }
}
