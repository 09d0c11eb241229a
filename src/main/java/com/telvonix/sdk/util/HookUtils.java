package com.telvonix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Redirects the process-wide IPackageManager that ActivityThread caches, so calls about this app's
 * own package can be answered locally. initHookPkg installs the proxy, and startHook/stopHook
 * switch the spoofing on and off.
 */
public class HookUtils {

    /**
     * Read on every proxied call. Until startHook sets it, every call is forwarded unchanged.
     */
    private static boolean hookEnabled;

    private static final List<String> hookedMethodNames = new ArrayList<>();

    /**
     * True only when hooking is on, the method name is registered, and some argument's string form
     * equals this app's package name.
     */
    private static boolean shouldSpoofPackage(Object[] args, String methodName, Context context) {
        if (hookEnabled && args != null) {
            if (hookedMethodNames.contains(methodName)) {
                for (Object arg : args) {
                    if (arg.toString().equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("PrivateApi")
    public static void initHookPkg(final Context context) {
        TPFLog.d("TPF.Hook", "initHook");
        // Runs on every initHookPkg call, so repeat calls add duplicate names. That does not
        // change the contains() result.
        registerHookedMethods();
        try {
            // Captured before the swap so calls that are not spoofed can reach the real manager.
            // If the lookup fails this is null, forwarded calls land in the catch, and they return
            // null.
            final Object originalPackageManager = getFieldValueByName("android.app.ActivityThread", null, "sPackageManager");
            Class<?> iPackageManagerClass = Class.forName("android.content.pm.IPackageManager");
            setFieldValueByName("android.app.ActivityThread", null, "sPackageManager", Proxy.newProxyInstance(iPackageManagerClass.getClassLoader(), new Class<?>[]{iPackageManagerClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    String methodName = method.getName();
                    TPFLog.d("TPF.Hook", "method: " + methodName);
                    // Calls that are not spoofed go to the original manager with the same
                    // arguments. An exception from it is printed and the call yields null instead
                    // of rethrowing.
                    if (!shouldSpoofPackage(args, methodName, context)) {
                        try {
                            return method.invoke(originalPackageManager, args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if ("getApplicationInfo".equals(methodName)) {
                            return context.getApplicationInfo();
                        }
                        // Built by parsing the APK at the package code path, with activities only.
                        if ("getPackageInfo".equals(methodName)) {
                            return context.getPackageManager().getPackageArchiveInfo(context.getPackageCodePath(), PackageManager.GET_ACTIVITIES);
                        }
                    }
                    // Reached when a forward fails, or when a registered method has no spoofed
                    // answer above.
                    return null;
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startHook() {
        hookEnabled = true;
    }

    public static void stopHook() {
        hookEnabled = false;
    }

    private static void registerHookedMethods() {
        hookedMethodNames.add("getApplicationInfo");
        hookedMethodNames.add("getPackageInfo");
    }

    /**
     * Passing obj as null reads a static field. Returns null if the class or field is missing, so
     * that cannot be told apart from a real null value.
     */
    private static Object getFieldValueByName(String className, Object obj, String name) {
        Class<?> aClass;
        try {
            aClass = Class.forName(className);
            return getFieldValue(aClass, obj, name);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object getFieldValue(Class aClass, Object obj, String name) {
        try {
            Field declaredField = aClass.getDeclaredField(name);
            declaredField.setAccessible(true);
            return declaredField.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Failures are printed and swallowed, so the caller is not told when the field was left
     * unchanged.
     */
    private static void setFieldValueByName(String className, Object obj, String name, Object object) {
        Class<?> aClass;
        try {
            aClass = Class.forName(className);
            setFieldValue(aClass, obj, name, object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private static void setFieldValue(Class aClass, Object obj, String name, Object object) {
        try {
            Field declaredField = aClass.getDeclaredField(name);
            declaredField.setAccessible(true);
            declaredField.set(obj, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
