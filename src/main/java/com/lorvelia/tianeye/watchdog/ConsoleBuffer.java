/*
 * Keeps a rolling text log for display. append adds each line plus a newline and then trims the
 * oldest characters so at most 64 * 1024 remain. printTo copies the current text into a TextView,
 * and both methods share LOCK.
 */
package com.lorvelia.tianeye.watchdog;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public class ConsoleBuffer{

    private final Object LOCK = new Object();
    private SpannableStringBuilder buffer = new SpannableStringBuilder();
    private int maxBufferSzie = 64 * 1024;
    private String END_LINE = "\n";

    public ConsoleBuffer append(String line){
        synchronized (LOCK) {
            buffer.append(line).append(END_LINE);
            ensureSize();
        }
        return this;
    }

    public void ensureSize() {
        if (buffer.length() > maxBufferSzie) {
            // Trimming counts characters, not lines. For example, a length of 65,540 drops the
            // first 4 characters, which can cut the oldest line mid-way.
            int mustDeleteLength = buffer.length() - maxBufferSzie;
            buffer.replace(0, mustDeleteLength, "");
        }
    }

    public ConsoleBuffer clear() {
        buffer.clear();
        return this;
    }

    public ConsoleBuffer printTo(TextView textView) {
        synchronized (LOCK) {
            textView.setText(buffer);
        }
        return this;
    }

}
