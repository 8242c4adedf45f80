/*
 * Base for one request's description: subclasses supply host, path, method, media type, headers,
 * public params and the parsers that pull code, message, data and totals out of a response body.
 * getReqParams and getFileParams turn the object's own fields into maps by reflection, walking
 * from the concrete class up through every superclass that is still an AbstractReqParams. Plain
 * fields become entries named after the field, @Param can rename, nest under a parent path or mark
 * a file, and @Ignore excludes. A random UUID per instance identifies the request, and overridable
 * hooks let a subclass intercept exceptions, results and downloads.
 */
package com.lorvelia.supreme.sdk.net;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.net.annotation.Ignore;
import com.lorvelia.supreme.sdk.net.annotation.Param;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public abstract class AbstractReqParams {
    @Ignore
    private Type backType;

    /**
     * Backing maps for getFileParams and getReqParams, created lazily on the first call and then
     * reused.
     */
    @Ignore
    private Map<String, File> fileCache;
    @Ignore
    private Map<String, Object> paramCache;
    @Ignore
    protected final transient UUID requestId = UUID.randomUUID();

    private boolean useCache;

    public void setBackType(Type type) {
        backType = type;
    }

    public Type getBackType() {
        return backType;
    }

    public abstract String getHost();

    public abstract String getPath();

    public abstract ReqType getReqType();

    public abstract PostMediaType getPostMediaType();

    public abstract Map<String, String> getPublicParams();

    public abstract Map<String, Object> packParams(Map<String, Object> params);

    public abstract String depackParams(String responseBody) throws JSONException;

    public abstract String depackArrayParams(String responseBody) throws JSONException;

    public abstract int depackArrayTotalParams(String responseBody) throws JSONException;

    public abstract Integer depackCode(String responseBody) throws JSONException;

    public abstract String depackErrorMsg(String responseBody) throws JSONException;

    /**
     * Null or empty input comes back unchanged; for example "<html><title>Not Found</title>"
     * yields "Not Found", while a closing tag placed before the opening one leaves the body whole.
     */
    public String depackErrorHtml(String responseBody) {
        // Returns the text between the first title tags; a page without them is returned whole.
        if (!TextUtils.isEmpty(responseBody)) {
            int start = responseBody.indexOf("<title>");
            int end = responseBody.indexOf("</title>");
            if (start >= 0 && end > start) {
                responseBody = responseBody.substring(start + "<title>".length(), end);
            }
        }
        return responseBody;
    }

    /**
     * Returns the shared paramCache after clearing and rebuilding it, so the caller holds the same
     * map object that the next call will wipe and refill; copy it first if the old contents still
     * matter.
     */
    public Map<String, Object> getReqParams() {
        if (paramCache == null) {
            paramCache = new HashMap<>();
        }
        paramCache.clear();
        buildMapParams(false);
        return paramCache;
    }

    public Map<String, File> getFileParams() {
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        fileCache.clear();
        buildMapParams(true);
        return fileCache;
    }

    protected void buildMapParams(boolean isFile) {
        // Starts at the runtime subclass so its fields come first; a key repeated in a superclass
        // overwrites the subclass value, because HashMap.put keeps the last write.
        Class child = this.getClass();
        do {
            Field[] fields = child.getDeclaredFields();
            if (fields != null && fields.length > 0) {
                // The try wraps the whole loop of one class: an exception stops the remaining
                // fields of that class and is printed, and the walk still continues with the
                // superclass.
                try {
                    for (Field field : fields) {
                        // Needed to read private fields of subclasses through reflection.
                        field.setAccessible(true);
                        // Modifier.STATIC is 8, so only fields whose bits hold nothing but public,
                        // private or protected pass; static, final, transient and other flags make
                        // the value 8 or more. For example a private field gives 2 and is read,
                        // while a private final one gives 18 and is skipped.
                        if (field.getModifiers() < Modifier.STATIC &&
                                !field.isAnnotationPresent(Ignore.class)) {
                            if (isFile) {
                                handleAnnotationFile(field);
                            } else {
                                handleAnnotationParam(field);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            child = child.getSuperclass();
        } while (child != null && AbstractReqParams.class.isAssignableFrom(child));
    }

    private void handleAnnotationParam(Field field) throws IllegalAccessException {
        Param param = field.getAnnotation(Param.class);
        // Without @Param the field is added under its own name even when its value is null;
        // isAccept is not consulted.
        if (param == null) {
            paramCache.put(field.getName(), field.get(this));
        } else if (!param.isFile()) {
            Map jsonObject = paramCache;
            String javaMap = param.parent();
            if (!TextUtils.isEmpty(javaMap)) {
                // Each segment of parent, split on "/", becomes one level of nested map; an
                // existing Map at that key is reused and any other value there is replaced. For
                // example parent "data/user" with name "id" gives {data={user={id=value}}}.
                String[] parents = javaMap.split("/");
                for (String parent : parents) {
                    Map subJsonObject;
                    if (jsonObject.get(parent) instanceof Map) {
                        subJsonObject = (Map) jsonObject.get(parent);
                    } else {
                        subJsonObject = new HashMap(1);
                    }
                    // The nested maps are put before isAccept runs, so a rejected value still
                    // leaves its empty parent maps behind.
                    jsonObject.put(parent, subJsonObject);
                    jsonObject = subJsonObject;
                }
            }
            if (isAccept(field, param.nullable())) {
                jsonObject.put(getFieldName(field, param), field.get(this));
            }
        }
    }

    private void handleAnnotationFile(Field field) throws IllegalAccessException {
        Param param = field.getAnnotation(Param.class);
        if (param != null && param.isFile()) {
            Object object = field.get(this);
            // Only File and String values are kept, a String being wrapped as a path; null or any
            // other type adds nothing.
            if (object instanceof File) {
                fileCache.put(getFieldName(field, param), (File) object);
            } else if (object instanceof String) {
                fileCache.put(getFieldName(field, param), new File((String) object));
            }
        }
    }

    private String getFieldName(Field field, Param param) {
        if (param != null && !TextUtils.isEmpty(param.name())) {
            return param.name();
        }
        return field.getName();
    }

    /**
     * With nullable true every value passes, null included. Otherwise empty strings, zero Integer
     * or Long, empty List or Map and null are dropped; a zero Short or Double, or Boolean false,
     * is not null and passes.
     */
    private boolean isAccept(Field field, boolean nullValue) throws IllegalAccessException {
        if (nullValue) {
            return true;
        }
        Object value = field.get(this);
        if (value instanceof String) {
            return !TextUtils.isEmpty((String) value);
        } else if (value instanceof Integer) {
            return ((Integer) value) != 0;
        } else if (value instanceof Long) {
            return ((Long) value) != 0;
        } else if (value instanceof List) {
            return value != null && ((List) value).size() != 0;
        } else if (value instanceof Map) {
            return value != null && ((Map) value).size() != 0;
        } else {
            return value != null;
        }

    }

    public UUID getRequestId() {
        return requestId;
    }

    /**
     * Default hooks: no replacement exception, no result interception and no download listener;
     * subclasses override them to take part.
     */
    public Throwable interceptException(Throwable throwable) {
        return null;
    }

    public boolean interceptResult(int responseCode, String responseBody) {
        return false;
    }

    public Request.DownLoadListener getDownLoadListener() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // UUIDs are compared with ==, so two params are equal only when getRequestId returns the
        // very same UUID object, not merely an equal one.
        return obj instanceof AbstractReqParams && getRequestId() == ((AbstractReqParams) obj).getRequestId();
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public AbstractReqParams setCache(boolean isCache) {
        this.useCache = isCache;
        return this;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public abstract Map<String, String> getHeaders();
}
