/*
 * Defines a key-value cache that stores text or byte streams under string keys, with a way to
 * append to an existing stream entry and a check for whether a key is present.
 */
package com.lorvelia.supreme.sdk.net.cache;

import java.io.InputStream;

public interface IPostCache {

    /**
     * 缓存一个文本
     */
    void put(String key, String content);

    /**
     * 缓存一段流
     */
    void put(String key, InputStream in);

    /**
     * 向缓存追加一段流
     */
    void append(String key, InputStream in);

    /**
     * 获取一个String
     */
    String getString(String key);


    /**
     * 获取一个输入流
     */
    InputStream getStream(String key);

    /**
     * 判断缓存器内是否包含一个键
     */
    boolean containsKey(String key);

}
