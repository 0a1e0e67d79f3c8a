/*
 * Static helpers that save and load booleans, strings and Java-serialized objects in one private
 * SharedPreferences file, so all keys share a single namespace. Each write uses commit, which
 * waits until the change is stored. putBean serializes an object, Base64-encodes the bytes without
 * padding and stores the text under a key, and getBean reverses those steps.
 */
package com.bratanor.newborn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 存数据的
 */

public class SPUtils {
    /**
     * Every method opens this same file, so getWXBoolean and getBoolean return the same value for
     * the same key.
     */
    public static final String FILE_NAME = "sp_sh";

    public static boolean getBoolean(Context mContext, String key, boolean defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultObject);
    }


    public static void setWXBoolean(Context mContext, String key, boolean object) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // commit blocks the calling thread until the write finishes and returns whether it
        // succeeded; that result is ignored here.
        sp.edit().putBoolean(key, object).commit();//提交修改
    }

    public static boolean getWXBoolean(Context mContext, String key, boolean defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultObject);
    }

    public static void setBoolean(Context mContext, String key,
                                  boolean object) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, object).commit();//提交修改
    }

    public static String getString(Context mContext, String key,
                                   String defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, defaultObject);
    }

    public static void setString(Context mContext, String key,
                                 String object) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putString(key, object).commit();//提交修改
    }

    public static <T> void putBean(Context context, String key, T bean) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The bean must be Serializable, or writeObject throws NotSerializableException, an
            // IOException caught below.
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(bean);
            // NO_PADDING must match the flag given to Base64.decode in getBean, or the stored text
            // will not decode.
            String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.NO_PADDING));
            sp.edit().putString(key, productBase64).commit();

        } catch (IOException e) {
            // On failure nothing is written, so any earlier value under this key stays.
            e.printStackTrace();
        }

    }


    /**
     * 读取用putBean保存的对象，没有或读取失败时返回null
     */
    public static <T> T getBean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            // A missing key yields the empty default, so the check below returns null.
            String productBase64 = sp.getString(key, "");
            if (TextUtils.isEmpty(productBase64)) {
                return null;
            } else {
                //读取字节
                byte[] base64 = Base64.decode(productBase64, Base64.NO_PADDING);

                //封装到字节流
                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                //再次封装
                ObjectInputStream bis = new ObjectInputStream(bais);
                // The cast is unchecked, so a stored object of another type fails with
                // ClassCastException where the caller uses it.
                return (T) bis.readObject();
            }
        } catch (IOException e) {
            e.printStackTrace();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only after an exception is caught, so callers get null for both a missing key
        // and a failed read.
        return null;
    }


}
