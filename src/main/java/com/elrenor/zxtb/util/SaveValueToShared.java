/*
 * Reads and writes typed values and JSON-serialized beans in a named SharedPreferences file. Every
 * method opens the file given by name in MODE_PRIVATE and holds no state between calls. Writers
 * and readers must use the same file name and key. Reading a key that holds a different type
 * throws ClassCastException.
 */
package com.elrenor.zxtb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

public class SaveValueToShared {

    /**
     * 向SharedPreference中存值
     */
    public static void saveDataToSharedpreference(Context mContext, String spName, String key, Boolean value) {
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread. Its boolean result is ignored, so a
        // failed write goes unnoticed.
        editor.commit();
    }
    public static void saveDataToSharedpreference(Context mContext, String spName, String key, String value){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static void saveDataToSharedpreference(Context mContext, String spName, String key, int value){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveDataToSharedpreference(Context mContext, String spName, String key, long value){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public static void saveDataToSharedpreference(Context mContext, String spName, String key, float value){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * 从SharedPreference中取值
     */
    public static Boolean getBooleanValueFromSharedPreference(Context mContext, String spName, String key){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sPreferences.getBoolean(key, false);
    }

    public static Boolean getBooleanValueFromSharedPreference(Context mContext, String spName, String key, boolean defValue){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sPreferences.getBoolean(key, defValue);
    }
    public static String getStringValueFromSharedPreference(Context mContext, String spName, String key, String defValue){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sPreferences.getString(key, defValue);
    }
    public static int getIntValueFromSharedPreference(Context mContext, String spName, String key, int defValue){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sPreferences.getInt(key, defValue);
    }
    public static long getLongValueFromSharedPreference(Context mContext, String spName, String key, long defValue){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sPreferences.getLong(key, defValue);
    }
    public static float getFloatValueFromSharedPreference(Context mContext, String spName, String key, float defValue){
        SharedPreferences sPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sPreferences.getFloat(key, defValue);
    }
    public static void clear(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // All keys in the file are removed, not only those from Constant.
        edit.clear();

        // This uses apply, unlike the other writers. The clear is written asynchronously, but
        // reads in this process see it at once.
        edit.apply();
    }
    public static void remove(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // An absent key makes this a no-op apart from the commit.
        edit.remove(key);

        edit.commit();
    }

    /**
     * 保存bean至SP（使用FastJson）
     */
    public static void seveBeanByFastJson(Context context,String fileName,String key, Object  userInfo){
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        String json = JSON.toJSONString(userInfo);

        edit.putString(key, json);

        edit.commit();
    }
    /**
     * 从SP读取bean（使用FastJson）
     */
    public static <T> T getBeanByFastJson(Context context,String fileName,String key,Class<T> clazz){
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String json = sp.getString(key, "");
        return JSON.parseObject(json, clazz);
    }
}
