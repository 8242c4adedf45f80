/*
 * Stores entities of the subclass's type through LitePal. The entity class is read by reflection
 * from the subclass's generic argument when an instance is built. save hands the entity to
 * DataSupport.saveAll inside a one-element list.
 */
package com.database;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TDaoSupport<T> implements TDAO<T> {
    // entity type taken from the subclass's generic argument
    private Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
            .getActualTypeArguments()[0];
    private  Context context;


    public TDaoSupport(Context context) {
        this.context = context;
    }

    @Override
    public int save(T entity) {
        Collection collection = new ArrayList();
        collection.add(entity);
        // Returns 1 without checking whether saveAll stored the row.
        DataSupport.saveAll(collection);
        return 1;
    }

    @Override
    public int update(T entity) {
        return 0;
    }

    @Override
    public int deleteById(String id, String type) {
        return 0;
    }

    @Override
    public int deleteListById(String var, String vars) {
        return 0;
    }

    @Override
    public int delete(T entity) {
        return 0;
    }

    @Override
    public int deleteAll() {
        return 0;
    }

    @Override
    public T queryById(String s, String id) {
        return null;
    }

    @Override
    public long getCount() {
        return 0;
    }

    @Override
    public List<T> queryAll() {
        return null;
    }

    @Override
    public List<T> query(String s, String id) {
        return null;
    }

    @Override
    public List<T> query(Map<String, Object> conditions) {
        return null;
    }


    @Override
    public boolean saveOrUpdate(T entity) {
        return false;
    }


}
