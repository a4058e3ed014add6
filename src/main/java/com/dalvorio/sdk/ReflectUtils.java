/*
 * Finds a declared method by class name and parameter types, opens its access and invokes it,
 * turning every failure into a printed stack trace and a null result.
 */
package com.dalvorio.sdk;

import java.lang.reflect.Method;

/**
 * Reflective calls that give null when the class, the method or the call fails.
 */
class ReflectUtils {

    static Object invokeStaticMethod(String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        // A null target makes Method.invoke treat the call as static.
        return invokeMethod(className, methodName, null, paramTypes, args);
    }

    static Object invokeMethod(String className, String methodName, Object target, Class<?>[] paramTypes, Object[] args) {
        try {
            // getDeclaredMethod sees only methods declared on that class itself, not inherited
            // ones.
            Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
            // A void method also returns null, so null alone does not tell success from failure.
            return null;
        }
    }
}
