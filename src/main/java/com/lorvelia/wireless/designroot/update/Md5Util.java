/*
 * Computes the MD5 digest of a file and returns it as uppercase hexadecimal, two characters per
 * byte.
 */
package com.lorvelia.wireless.designroot.update;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * The masks stop a negative byte from sign-extending. Example: 0x3C gives '3C', and -1 (0xFF)
     * gives 'FF'.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]); // 取字节中高 4 位的数字转换
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]); // 取字节中低 4 位的数字转换
        }
        return ret.toString();
    }

    /**
     * Streams the file in 1 KB chunks rather than loading it whole. Returns null on any failure,
     * including a missing file; the finally block closes the stream if the normal close was
     * skipped.
     */
    public static String md5OfFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns 0 only for a zero-length buffer, so '> 0' still stops at end of file.
            while ((len = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            in.close();
            return toHex(messageDigest.digest());
        } catch (Exception e) {
            System.out.println("error");
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
