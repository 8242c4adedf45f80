/*
 * Decrypts Base64 text with AES in ECB mode with no padding, keyed by the UTF-8 bytes of a
 * 16-character key, and returns the plaintext as UTF-8. Any failure, from a null or wrong-length
 * key to bad input, is printed and returns null instead of throwing.
 */
package com.lorvelia.wireless.designroot.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils
{
    public static String Decrypt(String sSrc, String sKey)
    {
        String strDe = null;

        try
        {
            if (sKey == null)
            {
                System.out.print("Key为空null");
            }
            else if (sKey.length() != 16)
            {
                System.out.print("Key长度不是16位");
            }
            else
            {
                byte[] raw = sKey.getBytes("utf-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/NOPadding");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] encrypted1 = Base64.decode(sSrc,Base64.DEFAULT);
                try
                {
                    // With no padding, the decoded input must be a whole number of 16-byte blocks;
                    // otherwise doFinal throws and the method returns null.
                    byte[] original = cipher.doFinal(encrypted1);
                    strDe = new String(original, "utf-8");
                }
                catch (Exception e)
                {
                    System.out.println(e.toString());
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.toString());
        }
        return strDe;
    }
}
