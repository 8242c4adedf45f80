/*
 * Prints to standard output only while the static flag is set.
 */
package com.lorvelia.wireless.designroot.utils;

public class S {
    static boolean flag = false;


    public static void print(String info) {
        if (flag) {
            System.out.println(info);
        }
    }
}
