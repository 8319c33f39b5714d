/*
 * Invokes public methods by name through Java reflection and turns every failure into a null
 * result. Both invoke methods first use hasMethod to check that some public method of that name
 * exists, then look up the exact overload by parameter types. A name that exists only with other
 * parameters therefore still ends in a caught exception and null.
 */
package com.syteza.cloud.util;

import android.util.Log;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * A null target also ends as null, since getClass() runs inside the try.
     */
    public static Object invokeMethod(Object object, final String methodName, Class<?>[] parameterTypes, Object... parameterValues) {
        Object result = null;
        try {
            if (hasMethod(object.getClass(), methodName)) {
                Method method = object.getClass().getMethod(methodName, parameterTypes);
                result = method.invoke(object, parameterValues);
            }
        } catch (Exception e) {
            // do nothing . just return null as result;
        }

        return result;

    }

    /**
     * Loads the class by its full name and calls a static method, passing the class object as a
     * receiver that static invocation ignores. An unknown class, an absent method or a method that
     * throws all give null.
     */
    public static Object invokeStaticMethod(String classPath, final String methodName, Class<?>[] parameterTypes, Object... parameterValues) {
        Class<?> cls;
        Object result = null;

        try {
            cls = Class.forName(classPath);
            Log.d("ReflectUtils","singleMethodName:"+methodName);
            boolean exist = hasMethod(cls,methodName);
            if(exist) {
                Log.d("ReflectUtils","exist:"+exist);
                Method method = cls.getMethod(methodName,parameterTypes);
                Log.d("ReflectUtils","method:"+method);
                return method.invoke(cls,parameterValues);
            }
        } catch (Exception e) {
            // do nothing. just return null as result;
            Log.d("ReflectUtils", "Exception:" + e.getStackTrace());
            Log.d("ReflectUtils", "Exception:" + e.getCause());
        }
        return result;

    }

    /**
     * Matches by name only, over public methods including inherited ones, so any overload counts;
     * returns false when none matches.
     */
    public static boolean hasMethod(Class<?> cls, String methodName) {
        boolean ret = false;
        try {
            Method[] methods = cls.getMethods();
            for (Method method : methods) {
                if (methodName.equals(method.getName())) {
                    Log.d("ReflectUtils", "method.getName():" + method.getName());
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
            // do nothing.
        }
        return ret;
    }
}
