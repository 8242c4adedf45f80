package com.lorvelia.wireless.designroot.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits length by weight: a character below 128 counts 1 and any other counts 2. For example,
 * with maxLen 10, five CJK characters fill the field.
 */
public class TInputFilter implements InputFilter {

    public int maxLen;

    public TInputFilter(int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 原始文本的实际长度
        int dindex = 0;
        int count = 0;

        // Weighs the existing text outside the replaced range, stopping once the count passes maxLen.
        while (count <= maxLen && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            if (dindex > dstart && dindex <= dend) {
                continue;
            }
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        // 要输入的文本的长度
        int nindex = 0;

        if (count > maxLen) { // 如果当前已经超过最大长度，不允许继续输入
            // The current text is already over the limit, so the new input is refused.
            return "";
        } else { // 当前不超过最大长度，允许输入部分新字符
            // Accepts new characters until the total passes maxLen.
            while (count <= maxLen && nindex < source.length()) {

                char c = source.charAt(nindex++);

                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // Drops the character that pushed the count over. With maxLen 10, text of weight 9 and
            // a CJK input, the count reaches 11 and nothing is inserted.
            if (count > maxLen) {
                nindex--;
            }

            return source.subSequence(0, nindex);
        }
    }


}
