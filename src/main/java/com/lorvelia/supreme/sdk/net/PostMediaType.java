/*
 * A closed set of four content types, each holding the Content-Type string that toString returns;
 * the private constructor prevents new instances, and equals compares those strings.
 */
package com.lorvelia.supreme.sdk.net;

public class PostMediaType {
    public static final PostMediaType JSON = new PostMediaType("application/json; charset=utf-8");
    public static final PostMediaType FORM = new PostMediaType("application/x-www-form-urlencoded");
    public static final PostMediaType IMAGE = new PostMediaType("image/png");
    public static final PostMediaType FILE = new PostMediaType("application/octet-stream");
    private String mediaType;

    private PostMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String toString() {
        return mediaType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PostMediaType) {
            return mediaType.equals(((PostMediaType) obj).mediaType);
        }
        return false;
    }
}
