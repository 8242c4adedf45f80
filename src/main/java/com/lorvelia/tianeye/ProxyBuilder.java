/*
 * Builds a proxy that forwards each interface call to an instance of whatever class ProxyManager
 * registers for that interface at call time, and returns null when none is registered.
 */
package com.lorvelia.tianeye;

import com.lorvelia.tianeye.annotation.ProxyManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理：每次调用时查找 {@link ProxyManager} 为该接口注册的默认实现类，
 * 创建（并缓存）其实例后转发调用；未注册时返回 null
 */
class ProxyBuilder<T> {

    @SuppressWarnings("unchecked")
    T build(final Class<T> iface) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, new InvocationHandler() {
            private Class<?> implClass;
            private Object impl;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods such as toString and hashCode run on the handler itself, not
                    // on the registered instance.
                    return method.invoke(this, args);
                }
                Class<?> clazz = ProxyManager.mMapDefaultStreamClass.get(iface);
                if (clazz == null) {
                    return null;
                }
                synchronized (this) {
                    // The instance is made with the no-argument constructor and kept until the
                    // registered class changes, when a fresh one replaces it.
                    if (clazz != implClass) {
                        impl = clazz.newInstance();
                        implClass = clazz;
                    }
                }
                try {
                    return method.invoke(impl, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping InvocationTargetException lets callers see the implementation's
                    // own exception.
                    throw e.getCause();
                }
            }
        });
    }
}
