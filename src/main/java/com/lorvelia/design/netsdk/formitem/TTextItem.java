/*
 * Supplies a plain-text form part whose value is encoded as UTF-8; its null file name makes the
 * multipart header carry only the field name.
 */
package com.lorvelia.design.netsdk.formitem;

import java.io.UnsupportedEncodingException;

/**
 * 功能说明: 文本FormItem
 */
public class TTextItem implements TIFormItem {

    private String mKey;
    private String mValue;

    public TTextItem(String key, String value) {
        mKey = key;
        mValue = value;
    }

    @Override
    public String getMime() {
        return "text/plain";
    }

    @Override
    public byte[] getValue() {
        byte[] body = null;
        try {
            body = mValue.getBytes(DEFAULT_PARAMS_ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the platform default charset.
            body = mValue.getBytes();
        }
        return body;
    }

    @Override
    public String getName() {
        return mKey;
    }

    @Override
    public String getFileName() {
        return null;
    }
}
