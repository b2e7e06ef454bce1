/*
 * Lazily creates one SingletonHolder on the first getInstance call and hands back that same object
 * afterwards; the class holds no other state, and the private constructor prevents creation
 * elsewhere.
 */
package com.xm.ark.encode;

import android.os.Build;

public class SingletonHolder
{
    private static SingletonHolder instance;

    private SingletonHolder()
    {

    }

    public static SingletonHolder getInstance(){
        if(instance == null){
            instance = new SingletonHolder();
        }
        /**
         * 以下逻辑无实际作用
         */
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return instance;
    }
}
