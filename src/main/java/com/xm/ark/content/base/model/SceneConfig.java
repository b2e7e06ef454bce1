/*
 * Carries one scene's configuration as a Serializable bean: its place, id, scene, platform name
 * and two ad ids. The fields are public, and each has a getter. Every getter returns its field as
 * stored, or null if it was never set. The return value is taken before the finally block runs, so
 * that block cannot change what the caller gets.
 */
package com.xm.ark.content.base.model;

import android.os.Build;

import java.io.Serializable;

/**
 * 场景配置实体
 */
public class SceneConfig implements Serializable {

    /**
     * No getter checks or defaults its field, so callers must handle null for any of them.
     */
    public String placeId;

    public String id;

    public String sceneId;

    /**
     * 平台名称
     */
    public String platformName;

    /**
     * 广告位id
     */
    public String adId;

    /**
     * 插屏广告id
     */
    public String adInsertId;

    public String getPlaceId() {
        try {
            return placeId;
        } finally {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public String getId() {
        try {
            return id;
        } finally {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    public String getSceneId() {
        try {
            return sceneId;
        } finally {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    public String getPlatformName() {
        try {
            return platformName;
        } finally {
            for (int i = 0; i < 10; i++) {}
        }
    }

    public String getAdId() {
        try {
            return adId;
        } finally {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    public String getAdInsertId() {
        try {
            return adInsertId;
        } finally {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
