/*
 * Wraps one MMKV instance as a process-wide store for booleans, longs and strings. Its key names
 * are resolved once through TextResolver when the object initialises. The named setters and
 * getters route through putBool, getBool and putLong, so each flag uses its own key. Alpha, Beta
 * and Gamma read true until written, while Eta to Kappa and isFlagSet read false. The generic put
 * methods return MMKV's encode result, but the named setters drop it.
 */
package com.quavafen.callmodule.util

import com.quavafen.callshow.TextResolver
import com.tencent.mmkv.MMKV

object FlagStore {

    private val keyAlpha = TextResolver.resolveText("")
    private val keyGamma = TextResolver.resolveText("")
    private val keyBeta = TextResolver.resolveText("")
    private val keyDelta = TextResolver.resolveText("")
    private val keyEpsilon = TextResolver.resolveText("")
    private val keyZeta = TextResolver.resolveText("")
    private val keyEta = TextResolver.resolveText("")
    private val keyTheta = TextResolver.resolveText("")
    private val keyIota = TextResolver.resolveText("")
    private val keyKappa = TextResolver.resolveText("")

    /**
     * The !! makes object initialisation throw if MMKV returns no instance for the resolved id,
     * and MMKV itself must already be initialised when this object is first used.
     */
    private val store: MMKV = MMKV.mmkvWithID(TextResolver.resolveText(""))!!

    fun setAlpha(value: Boolean) { putBool(keyAlpha, value) }
    @JvmStatic
    fun isAlphaEnabled(): Boolean = getBool(keyAlpha, true)

    @JvmStatic
    fun setBeta(value: Boolean) { putBool(keyBeta, value) }
    @JvmStatic
    fun isBetaEnabled(): Boolean = getBool(keyBeta, true)

    @JvmStatic
    fun isGammaEnabled(): Boolean = getBool(keyGamma, true)
    @JvmStatic
    fun setGamma(value: Boolean) { putBool(keyGamma, value) }

    @JvmStatic
    fun setDelta(value: Boolean) { putBool(keyDelta, value) }

    // EN: isFlagSet ; CN: 查询本地标志 ; MY: အလံကို ကြည့်ရှုပါ ;
    @JvmStatic
    fun isFlagSet(key: String): Boolean = store.decodeBool(key, false)

    // EN: putString ; CN: 存储字符串 ; MY: စာကြောင်း သိမ်းဆည်းပါ ;
    @JvmStatic
    fun putString(key: String, value: String): Boolean = store.encode(key, value)

    // EN: putLong ; CN: 存储长整型 ; MY: လွန်ရှုံလွန်သည့် တန်ဖိုးကို သိမ်းဆည်းပါ ;
    @JvmStatic
    fun putLong(key: String, value: Long): Boolean = store.encode(key, value)

    // EN: putBool ; CN: 存储布尔 ; MY: ဘူလီယံ တန်ဖိုးကို သိမ်းဆည်းလိုက်ပါ ;
    @JvmStatic
    fun putBool(key: String, value: Boolean): Boolean = store.encode(key, value)

    // EN: getBool ; CN: 读取布尔 ; MY: ဘူလီယံ တန်ဖိုးကို ရယူပါ ;
    @JvmStatic
    fun getBool(key: String, defValue: Boolean): Boolean = store.decodeBool(key, defValue)

    /**
     * Epsilon is only written here, and no method in this object reads its Long back.
     */
    fun setEpsilon(value: Long) { putLong(keyEpsilon, value) }

    fun setEta(value: Boolean) { putBool(keyEta, value) }
    fun isEtaSet(): Boolean = getBool(keyEta, false)

    fun setTheta(value: Boolean) { putBool(keyTheta, value) }
    fun isThetaSet(): Boolean = getBool(keyTheta, false)

    fun setIota(value: Boolean) { putBool(keyIota, value) }
    fun isIotaSet(): Boolean = getBool(keyIota, false)

    fun setKappa(value: Boolean) { putBool(keyKappa, value) }
    fun isKappaSet(): Boolean = getBool(keyKappa, false)
}
