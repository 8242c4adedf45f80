/*
 * Generic data-access contract for type T: save, update, several deletes, a count and queries by
 * id or by a condition map, returning ints, a long, lists or a boolean.
 */
package com.database;

import java.util.List;
import java.util.Map;

/**
 * 数据库操作接口
 */
public interface TDAO<T> {
    int save(T entity);

    int update(T entity);

    int deleteById(String id, String type);

    int deleteListById(String var, String vars);

    int delete(T entity);

    int deleteAll();

    T queryById(String s, String id);

    long getCount();

    List<T> queryAll();

    List<T> query(String s, String id);

    List<T> query(Map<String, Object> conditions);

    boolean saveOrUpdate(T entity);
}
