/*
 * Maps each interface that a class or any of its superclasses directly implements to that class,
 * in a static concurrent map that all instances share. registerDefaultStream collects those
 * interfaces and records the class as their default. Registering a later class replaces the entry
 * for any interface it shares with an earlier one.
 */
package com.lorvelia.tianeye.annotation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态代理管理
 * 将默认流类及其父类实现的所有接口加入数据集
 * 并标识默认使用的.class
 */
public class ProxyManager {

    /**
     * 接口到默认使用的.class的映射
     */
    public static final Map<Class, Class> mMapDefaultStreamClass = new ConcurrentHashMap<>();

    /**
     * 注册stream流的必要数据
     */
    public synchronized void registerDefaultStream(Class defaultStreamClass) {
        Set<Class> allStreamClass = findAllStreamClass(defaultStreamClass);

        // A class whose hierarchy implements no interface is rejected, so each registered class is
        // reached by at least one key.
        if (allStreamClass.isEmpty()) {
            throw new IllegalArgumentException("stream class was not found in " + defaultStreamClass);
        }

        for (Class clazz : allStreamClass) {
            mMapDefaultStreamClass.put(clazz, defaultStreamClass);
        }
    }


    private Set<Class> findAllStreamClass(Class<?> clazz) {
        Set<Class> parentsClazz = new HashSet<>();
        // Only superclasses are walked, and getInterfaces gives directly declared interfaces, so
        // the parents of those interfaces are not added: for C extends B implements X, with B
        // implements Y, the set is {X, Y}.
        for (Class<?> cls = clazz; cls != null; cls = cls.getSuperclass()) {
            if (cls.isInterface()) {
                throw new RuntimeException("clazz must not be an interface");
            }
            Class<?>[] interfaceClazz = cls.getInterfaces();
            for (Class<?> lifeCycle : interfaceClazz) {
                parentsClazz.add(lifeCycle);
            }
        }
        return parentsClazz;
    }


}
