/*
 * Sends a list of form items as a multipart/form-data POST. For each item, getBody writes a
 * delimiter line, then a Content-Disposition header with the field name and any file name. A
 * Content-Type line, a blank line and the item's bytes follow, and a closing delimiter ends the
 * body. Before the first build it appends the shared public parameters as text items to the same
 * list.
 */
package com.lorvelia.design.netsdk.volleynet;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;

import com.lorvelia.design.netsdk.basenet.TNetPublicParamterUtil;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.formitem.TIFormItem;
import com.lorvelia.design.netsdk.formitem.TTextItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 功能说明: 表单Request
 */
public class TFormRequest<T> extends TBaseVolleyRequest<T> {

    private List<TIFormItem> mFormItems;

    private boolean mPublicParamAdded;

    /**
     * The Content-Type boundary. Each delimiter in the body is two hyphens plus this value, and
     * END_LINE adds two more hyphens after it, as multipart requires.
     */
    private final String BOUNDARY = "---------w14255ki141258";
    private final String MULTIPART_FORM_DATA = "multipart/form-data";
    private final String CR_CN = "\r\n";
    private final String END_LINE = "-----------w14255ki141258--\r\n";

    public TFormRequest(List<TIFormItem> formItems, Type clazz,
            TResponseListener listener) {
        // Null params select the parent's POST constructor, so the empty-list path gets Volley's
        // default body from getParams, which here is null.
        super(null, clazz, listener);
        mFormItems = formItems;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = null;
        // An empty list also skips adding the public parameters.
        if (mFormItems.isEmpty()) {
            body = super.getBody();
        } else {
            // The flag makes getBody append the public parameters only once, however many times it
            // runs.
            if (!mPublicParamAdded) {
                addPublicParam();
                mPublicParamAdded = true;
            }
            // 构造请求正文
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            for (int i = 0, size = mFormItems.size(); i < size; i++) {
                TIFormItem formItem = mFormItems.get(i);
                StringBuffer tempTitle = new StringBuffer();
                tempTitle.append("-----------w14255ki141258");
                tempTitle.append(CR_CN);
                tempTitle.append("Content-Disposition: form-data;");
                tempTitle.append("name=\"");
                tempTitle.append(formItem.getName()).append("\"");
                if (!TextUtils.isEmpty(formItem.getFileName())) {
                    tempTitle.append("; filename=\"");
                    tempTitle.append(formItem.getFileName()).append("\"");
                }
                tempTitle.append(CR_CN).append("Content-Type: ")
                        .append(formItem.getMime()).append(CR_CN).append(CR_CN);
                try {
                    bos.write(tempTitle.toString().getBytes(getParamsEncoding()));
                    // Item bytes are produced here, so an image item is decoded and re-encoded on
                    // every body build.
                    bos.write(formItem.getValue());
                    bos.write(CR_CN.getBytes(getParamsEncoding()));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            StringBuffer endLine = new StringBuffer(END_LINE);
            try {
                bos.write(endLine.toString().getBytes(getParamsEncoding()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            body = bos.toByteArray();
        }

        return body;
    }

    @Override
    public String getBodyContentType() {
        return MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY;
    }

    /**
     * Adds to the very list passed to the constructor, so the caller's list grows too.
     */
    public void addPublicParam() {

        if (TNetPublicParamterUtil.publicParamter.size() > 0) {
            for (Map.Entry<String, String> entry : TNetPublicParamterUtil.publicParamter
                    .entrySet()) {
                TIFormItem textFormItem = new TTextItem(entry.getKey(),
                        entry.getValue());
                mFormItems.add(textFormItem);
            }
        }
    }
}
