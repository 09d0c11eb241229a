package com.telvonix.sdk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.telvonix.sdk.TPFSdk;

import java.lang.reflect.Field;

public class ResourceUtils {

    private static final String TAG = ResourceUtils.class.getSimpleName();

    /**
     * 通过dpi将dp转换为px
     *
     * @param dipValue dp
     * @return px
     */
    @Deprecated
    public static int dip2px(float dipValue) {
        float scale = TPFSdk.getInstance().getApplication().getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getAnimIdByName(String resourcesName) {
        return getResIdByName("anim", resourcesName);
    }

    public static int getAttrIdByName(String resourcesName) {
        return getResIdByName("attr", resourcesName);
    }

    public static int getColorIdByName(String resourcesName) {
        return getResIdByName("color", resourcesName);
    }

    public static int getDrawableIdByName(String resourcesName) {
        return getResIdByName("drawable", resourcesName);
    }

    public static int getIdByName(String resourcesName) {
        return getResIdByName("id", resourcesName);
    }

    public static int getLayoutIdByName(String resourcesName) {
        return getResIdByName("layout", resourcesName);
    }

    public static int getMenuIdByName(String resourcesName) {
        return getResIdByName("menu", resourcesName);
    }

    /**
     * Resolves a resource by type and name in the app's own package; 0 means not found.
     */
    public static int getResIdByName(String type, String resourcesName) {
        Context context = TPFSdk.getInstance().getApplication().getApplicationContext();
        // Styleable entries are read from the generated R$styleable class by reflection. Only int
        // entries can be read with getInt; array entries fail and give 0.
        if ("styleable".equals(type)) {
            try {
                Class<?> aStyleable = Class.forName(context.getPackageName() + ".R$styleable");
                Field aField = aStyleable.getField(resourcesName);
                return aField.getInt(null);
            } catch (Throwable t) {
                TPFLog.e("get id failed", "Styleable id " + resourcesName + " could not be found");
            }
            return 0;
        }
        int resId = context.getResources().getIdentifier(resourcesName, type, context.getPackageName());
        if (resId == 0) {
            TPFLog.e(TAG, "getResIdByName, resourcesName: " + resourcesName);
        }
        return resId;
    }

    public static int getStringIdByName(String resourcesName) {
        return getResIdByName("string", resourcesName);
    }

    public static int getStyleIdByName(String resourcesName) {
        return getResIdByName("style", resourcesName);
    }

    /**
     * 通过dpi,将px转换为dp
     *
     * @param pxValue px
     * @return dp
     */
    @Deprecated
    public static int px2dip(float pxValue) {
        float scale = TPFSdk.getInstance().getApplication().getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest, e.g. 28px at density 2.75 gives 10.18 + 0.5, truncated to 10dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将sp转换为px
     *
     * @param sp sp
     * @return px
     */
    @Deprecated
    public static int sp2px(float sp) {
        // The cast truncates toward zero instead of rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, TPFSdk.getInstance().getApplication().getResources().getDisplayMetrics());
    }

    /**
     * 获取屏幕的宽度
     *
     * @return int
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels is already an int, so adding 0.5 and casting leaves it unchanged.
        return (int) (dm.widthPixels + 0.5);
    }

    /**
     * 获取屏幕的高度
     *
     * @return int
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels + 0.5);
    }

}
