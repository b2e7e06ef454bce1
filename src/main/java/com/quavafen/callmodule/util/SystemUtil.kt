/*
 * Gathers phone-related helpers. They launch the dial, SMS and default-apps screens, check for and
 * request the default-dialer role, map an ICC ID to SIM slot 0 or 1, look up region data for a
 * number in a bundled binary asset, and read contacts from the contacts provider. Ringtone changes
 * share one path: setSystemRingtone and setContactRingtone first call ensureDefaultRingtone, then
 * upsert the audio file into MediaStore and apply the resulting content URI. getContacts matches
 * contact phone rows against ThemeDao's contact theme list to give each contact a title, a state
 * and a ringtone. restoreToThemeRingtone replays those on the IO dispatcher and then calls back on
 * Main. Keys, column names, selections and permission strings all come from TextResolver.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import unnamed.ActivityLauncher
import callshow.common.util.ContactTextCodec

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityPrefs
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.TextResolver

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.CacheFileDeleter
import unnamed.MmkvStorage
import unnamed.ResultConsumer

/**
 * Utility class for system-related operations
 */
object SystemUtil {

    /**
     * Storage key under which ensureDefaultRingtone keeps the device's original ringtone path. It
     * is resolved once, when the object is first initialised.
     */
    private val RINGTONE_KEY: String = TextResolver.resolveText("")


    /**
     * Binary search over a bundled asset table keyed by the first seven digits of the number;
     * fills [numberInfo] on a match and always hands it to [consumer].
     */
    private fun lookupPhoneNumberInfo(context: Context, number: String, consumer: ResultConsumer<PhoneNumberInfo>, numberInfo: PhoneNumberInfo) {
        var gag: Long = 1L shl 26
        try {
            // Phone-type labels, indexed by the type byte of a matched record. Slot 0 is null, so
            // a type byte of 0 leaves phoneType null; indices 1 to 6 map to resolved labels.
            val assets = arrayOf(
                null,
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
            )
            // The whole asset is copied into memory in 1 KB chunks. available() only sizes the
            // initial buffer, and the loop reads until -1, so the full file is collected even if
            // available() reports less.
            val inputStream = context.assets.open(TextResolver.resolveText(""))
            val buildFrostOrSomething = ByteArrayOutputStream(inputStream.available())
            val abc = ByteArray(1024)
            var i: Int
            while (inputStream.read(abc).also { i = it } != -1) {
                buildFrostOrSomething.write(abc, 0, i)
            }
            val flower: ByteArray = buildFrostOrSomething.toByteArray()
            val buffer = ByteBuffer.wrap(flower)
            // Header fields are little-endian ints. The first is skipped; the second, one, is the
            // byte offset where the index of fixed 9-byte records begins, and the record text lies
            // before it.
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            buffer.int
            val one = buffer.int
            // lily is the upper search bound, set to the record count (size - one) / 9, which is
            // one past the last valid index. For example, size 100 with one 10 gives 10 records at
            // indices 0 to 9; a midpoint of 10 gives offset 100, which the size check below
            // catches.
            var lily: Int = (flower.size - one) / 9
            var lily2 = 0

            // The key is the first seven characters with spaces removed, parsed as an int. For
            // example, "1380013 8000" gives 1380013, while "138 0013..." gives "138 001" and so
            // 138001. A non-digit character makes parseInt throw NumberFormatException.
            val geranium = number.substring(0, 7)
            val hei = Integer.parseInt(geranium.replace(" ", ""))
            while (lily2 <= lily) {
                // Byte offset of the midpoint record: ((lo + hi) / 2) * 9 + one. For example,
                // lily2 0, lily 10 and one 100 give mid 5 and offset 145.
                val white = ((lily2 + lily) shr 1) * 9 + one
                // A midpoint past the end of the data means the search ran off the table, so
                // numberInfo is delivered unfilled and the method returns.
                if (white >= flower.size) {
                    consumer.accept(numberInfo)
                    if (gag > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                    return
                }
                buffer.position(white)
                // Each record is a 4-byte number prefix, a 4-byte text offset and a 1-byte type.
                // The prefix is compared with the key to choose which half to keep.
                val splendor = buffer.int
                when {
                    splendor > hei -> {
                        lily = ((lily2 + lily) shr 1) - 1
                    }
                    splendor < hei -> {
                        lily2 = ((lily2 + lily) shr 1) + 1

                    }
                    else -> {
                        // On a match, xd is where the record's text starts and tf is its type
                        // byte. The scan below looks for the NUL that ends the text, stopping at
                        // the index base.
                        val xd = buffer.int
                        val tf = buffer.get()
                        var zr = -1
                        var ce = xd
                        while (ce < one) {
                            if (flower[ce++] == 0.toByte()) {
                                // zr is the text length without the NUL. For example, xd 40 with
                                // the NUL at 52 leaves ce at 53 after the increment, so zr = 53 -
                                // 40 - 1 = 12.
                                zr = ce - xd - 1
                                break
                            }
                        }
                        val dong = String(flower, xd, zr, StandardCharsets.UTF_8)
                        // The text holds four fields split on a resolved delimiter, in the order
                        // province, city, zip code and area code.
                        val infos = dong.split(
                            TextResolver.resolveText("").toRegex()
                        ).toTypedArray()
                        numberInfo.phoneNumber = number
                        numberInfo.province = infos[0]
                        numberInfo.city = infos[1]
                        numberInfo.zipCode = infos[2]
                        numberInfo.areaCode = infos[3]
                        numberInfo.phoneType = assets[tf.toInt()]
                        // break ends the search, and the accept call after the loop delivers the
                        // filled object. The match, miss and IOException paths each hand
                        // numberInfo to the consumer once.
                        break
                    }
                }
            }
            consumer.accept(numberInfo)
        } catch (e: IOException) {
            e.printStackTrace()
            // On a read failure the consumer still receives the object, possibly partly filled, so
            // a caller waiting on it gets a result.
            consumer.accept(numberInfo)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println(
            "code to eat roast chicken"
        )

    }

    /**
     * Returns the title of the first theme whose phoneNumber equals the argument with spaces
     * removed, or an empty string if none does. The parameter called title holds the phone number
     * being matched.
     */
    private fun findThemeTitleForNumber(title: String, list: List<ThemeData>): String{
        for (themeData in list) {
            if(TextUtils.equals(themeData.phoneNumber, title.replace(" ", ""))) {
                val themeTitle = themeData.title
                for (i in 0 until 10) {}
                return themeTitle
            }
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return ""
    }

    /**
     * Same match rule as findThemeTitleForNumber, but returns the first matching theme's ringtone,
     * or an empty string when no theme matches.
     */
    private fun findRingtoneForNumber(title: String, list: List<ThemeData>): String{
        for (themeData in list) {
            if(TextUtils.equals(themeData.phoneNumber, title.replace(" ", ""))) {
                val ringtone = themeData.ringtone
                if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
                return ringtone
            }
        }
        for (i in 0 until 10) {}
        return ""
    }

    /**
     * Stores the device's current default ringtone path under RINGTONE_KEY only while nothing is
     * stored yet, so the first value seen is kept and later calls leave it alone. If the default
     * URI is null or cannot be turned into a path, nothing is written and the next call tries
     * again.
     */
    private fun ensureDefaultRingtone(context: Context) {
        val key = RINGTONE_KEY
        if (TextUtils.isEmpty(MmkvStorage.getString(key))) {
            val defaultRingtonePath = RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE
            )?.let { CacheFileDeleter.getPathForUri(it, context) }
            for (i in 0 until 10) {}
            if (!TextUtils.isEmpty(defaultRingtonePath)) {
                MmkvStorage.putString(RINGTONE_KEY, defaultRingtonePath!!)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        // TelecomManager's default dialer package exists from API 23, so older versions fall
        // through and return false.
        if (Build.VERSION.SDK_INT >= 23) {
            val telecomManager = context.getSystemService(TextResolver.resolveText("")) as TelecomManager
            val packageName = context.packageName
            if (TextUtils.equals(telecomManager.defaultDialerPackage, packageName)) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println(
                    "code to eat roast chicken"
                )
                return true
            }
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return false
    }



    /**
     * Starts an activity for the specified phone number
     *
     * @param context The application context
     * @param number The phone number
     */
    @JvmStatic
    fun dial(context: Context, number: String) {
        try {
            // Build the intent for the number
            val callIntent = Intent(
                TextResolver.resolveText(""),
                Uri.parse(TextResolver.resolveText("") + number)
            )
            // Start in a new task, as the context may not be an activity
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(callIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    }

    /**
     * Opens the SMS editor addressed to the number
     */
    @JvmStatic
    fun sendSms(context: Context, number: String) {
        try {
            // fromParts builds an smsto URI with the number as its scheme-specific part. If the
            // activity cannot be started, the error is printed and ignored.
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null))
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(smsIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the system page where the default apps (the dialer among them) are chosen
     */
    @JvmStatic
    fun openDefaultAppSettings(context: Context) {
        try {
            // This settings action exists from API 24. Where no activity handles it, startActivity
            // throws and the exception is printed and swallowed.
            val settingsIntent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds the SIM slot index for a given ICC ID
     *
     * @param iccId The ICC ID to look for
     * @param context The application context
     * @return The slot index (0 or 1) or -1 if not found
     */
    @TargetApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun findSimSlotIndex(iccId: String?, context: Context): Int {
        // If the resolved permission is not granted, -1 is returned with no lookup. Only slots 0
        // and 1 are probed, so a SIM in any other slot also yields -1.
        val subscriptionManager = context.getSystemService(TextResolver.resolveText("")) as SubscriptionManager

        // Check for the required permission
        if (context.checkSelfPermission(TextResolver.resolveText("")) != PackageManager.PERMISSION_GRANTED) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return -1
        }

        // Check slot index 0
        val info0: SubscriptionInfo? = subscriptionManager
            .getActiveSubscriptionInfoForSimSlotIndex(0)
        if (info0 != null && TextUtils.equals(info0.iccId, iccId)) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return 0
        }

        // Check slot index 1
        val info1: SubscriptionInfo? = subscriptionManager
            .getActiveSubscriptionInfoForSimSlotIndex(1)
        val result = if (info1 != null && TextUtils.equals(info1.
            iccId, iccId)) 1 else -1
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return result
    }

    /**
     * Queries information about a phone number
     *
     * @param context The application context
     * @param number The phone number to query
     * @param consumer Callback to receive the phone information
     */
    @JvmStatic
    fun queryPhoneNumberInfo(
        context: Context, number: String, consumer: ResultConsumer<PhoneNumberInfo>
    ) {
        // The length check accepts 7 to 11 characters. An 8-digit number passes; a 6-digit or
        // 12-character number gets the empty object back at once, on the calling thread.
        val numberInfo = PhoneNumberInfo()
        if (TextUtils.isEmpty(number) || number.length > 11 || number.length < 7) {
            consumer.accept(numberInfo)
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return
        }
        // For valid input, the asset read and search run on AsyncTask's shared pool. The consumer
        // is then called on a background thread after this method has returned.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(Runnable
        {
            lookupPhoneNumberInfo(context, number, consumer, numberInfo)
        })
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * Finds a contact by phone number
     *
     * @param phoneNumber The phone number to look for
     * @param activity The activity context
     * @return The contact name or null if not found
     */
    @SuppressLint("Recycle")
    @JvmStatic
    fun findContactByNumber(phoneNumber: String?, activity: Context): String? {
        // Check permission for Android 6.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so the runtime check is made
            // only on 23 and above.
            val hasPermission = activity.checkSelfPermission(
                TextResolver.resolveText("")) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println(
                    "code to eat roast chicken"
                )
                return null
            }
        }
        val phoneNumberColumns = arrayOf(
            TextResolver.resolveText(""),
            TextResolver.resolveText("")
        )
        // Scans every phone row with no selection and compares each number, with spaces removed,
        // exactly against phoneNumber. Any other formatting, such as dashes or a country prefix,
        // prevents a match. The first match's name is returned, otherwise null.
        val phonCursor = activity.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            phoneNumberColumns,
            null, null, null
        )
        var name: String? = null
        while (phonCursor != null && phonCursor.moveToNext()) {
            val phone: String = phonCursor.getString(
                phonCursor.getColumnIndex(
                    TextResolver.resolveText("")
                )
            )
            if (!TextUtils.isEmpty(phone)) {
                if (TextUtils.equals(phoneNumber, phone.replace(" ", ""))) {
                    name = phonCursor.getString(
                        phonCursor.getColumnIndex(
                            TextResolver.resolveText("")
                        )
                    )
                    break
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return name
    }

    /**
     * Restores all ringtones to theme defaults
     *
     * @param context The application context
     * @param inSuccess Callback to run on success
     */
    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        // Provider reads and writes run on the IO dispatcher. Only the current theme's system
        // ringtone and contacts with state 1, whose number matched a theme in getContacts, get a
        // ringtone written.
        withContext(Dispatchers.IO) {
            // Restore system ringtone
            val themeData = ThemeDao.getCurrentSettingTheme()
            if (themeData != null && !TextUtils.isEmpty(themeData.ringtone)) {
                setSystemRingtone(context, themeData.ringtone)
            }

            // Restore contact ringtones
            val contacts = getContacts(context)
            for (contact in contacts) {
                if (contact.state == 1) {
                    if (!TextUtils.isEmpty(contact.ringtone)) {
                        setContactRingtone(context, contact.ringtone, contact.contactId)
                    }
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        // inSuccess runs on Main after the IO block finishes. The setters' boolean results are not
        // collected, so it runs whether or not each write succeeded.
        withContext(Dispatchers.Main) {
            inSuccess()
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Sets the system ringtone to a specific file
     *
     * @param context The application context
     * @param ringtonePath Path to the ringtone file
     * @return Success status of the operation
     */
    fun setSystemRingtone(context: Context, ringtonePath: String?): Boolean {
        if (TextUtils.isEmpty(ringtonePath)) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return false
        }
        // Records the user's original ringtone path before anything is replaced.
        ensureDefaultRingtone(context)

        // Values for the MediaStore audio row: the file's absolute path, its name, a resolved
        // string value, and four booleans (one true, three false) under resolved column names.
        val ringtoneFile = File(ringtonePath)
        val contentValues = ContentValues()
        contentValues.put(TextResolver.resolveText(""), ringtoneFile.absolutePath)
        contentValues.put(TextResolver.resolveText(""), ringtoneFile.name)
        contentValues.put(TextResolver.resolveText(""), TextResolver.resolveText(""))
        contentValues.put(TextResolver.resolveText(""), true)
        contentValues.put(TextResolver.resolveText(""), false)
        contentValues.put(TextResolver.resolveText(""), false)
        contentValues.put(TextResolver.resolveText(""), false)
        // getContentUriForPath chooses the internal or external audio table from the path. The row
        // is then looked up using the resolved selection, with the absolute path as its only
        // argument.
        val uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.absolutePath)
        val selection = TextResolver.resolveText("")
        val selectionArgs = arrayOf(ringtoneFile.absolutePath)
        val cursor = context.contentResolver.query(uri!!, null, selection, selectionArgs, null)
        var newUri: Uri? = null
        // Upsert: an existing row has its values updated and its id appended to the table URI.
        // Otherwise a new row is inserted and insert's returned URI is used; if that URI is null,
        // the method returns false.
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(TextResolver.resolveText("")))
            cursor.close()
            context.contentResolver.update(uri, contentValues, selection, selectionArgs)
            newUri = ContentUris.withAppendedId(uri, id)
        } else {
            newUri = context.contentResolver.insert(uri, contentValues)
        }
        if (newUri != null) {
            try {
                // Setting the default ringtone can throw, for example SecurityException when the
                // app may not write system settings. On any failure, a resolved flag in
                // AccessibilityPrefs is set to false and the method reports false.
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE, newUri
                )
            } catch (e: Exception) {
                AccessibilityPrefs.prefs(context).putBoolean(TextResolver.resolveText(""), false)
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                return false
            }
            var key: String? = null
            // ROMs matched by RomUtils' isOppo/isVivo or isHuawei checks also get a
            // Settings.System entry, under a ROM-specific resolved key, holding the same URI.
            // Other ROMs rely only on RingtoneManager.
            if (RomUtils.isOppo() || RomUtils.isVivo()) {
                key = TextResolver.resolveText("")
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            } else if (RomUtils.isHuawei()) {
                key = TextResolver.resolveText("")
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println(
                    "code to eat roast chicken"
                )
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println(
                    "code to eat roast chicken"
                )
            }
            if (!TextUtils.isEmpty(key)) {
                try {
                    // A failure writing the extra ROM key is printed but does not change the true
                    // result below.
                    Settings.System.putString(context.contentResolver, key, newUri.toString())
                    for (i in 0 until 10) {}
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                }
            } else if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println(
                "code to eat roast chicken"
            )
            // true means the default ringtone URI was set; the extra ROM key write may still have
            // failed.
            return true
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return false
    }

    /**
     * Gets all contacts with their ringtone information
     *
     * @param context The application context
     * @return List of contact information
     */
    fun getContacts(context: Context): List<ContactInfo> {
        // The theme list is read once and reused for every row. Each row does linear scans of it,
        // so the cost grows with rows times themes.
        val themeDataList = ThemeDao.getContactThemeList()
        val contacts: MutableList<ContactInfo> = ArrayList()
        val phoneNumberColumns = arrayOf(
            TextResolver.resolveText(""),
            TextResolver.resolveText(""),
            TextResolver.resolveText(""),
            TextResolver.resolveText("")
        )

        val permission = TextResolver.resolveText("")
        // Without the resolved permission no query runs, and an empty list is returned.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            val phonCursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneNumberColumns,
                null, null, null
            )
            while (phonCursor != null && phonCursor.moveToNext()) {
                // Only rows whose resolved column equals a resolved value are collected; all other
                // rows are skipped.
                if (TextUtils.equals(
                        phonCursor.getString(
                            phonCursor.getColumnIndex(TextResolver.resolveText(""))
                        ),
                        TextResolver.resolveText("")
                    )
                ) {
                    val contactId = phonCursor.getString(phonCursor.getColumnIndex(TextResolver.resolveText("")))
                    val phone = phonCursor.getString(phonCursor.getColumnIndex(TextResolver.resolveText("")))
                    val name = phonCursor.getString(
                        phonCursor.getColumnIndex(
                            TextResolver.resolveText("")
                        )
                    )
                    // Rows missing an id, number or name are skipped, and continue moves on to the
                    // next cursor row.
                    if (TextUtils.isEmpty(contactId) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                        continue
                    }


                    // name3 is the name after a ContactTextCodec pack and unpack round trip,
                    // stored alongside the raw name.
                    val name2 = ContactTextCodec.pack(name)
                    val name3 = ContactTextCodec.unpack(name2)

                    var title = findThemeTitleForNumber(phone, themeDataList)
                    // state is 1 when the number has a non-empty theme title, otherwise 0, and
                    // restoreToThemeRingtone acts only on state 1. The lookup uses the same inputs
                    // as the line above, so state equals title being non-empty.
                    var state = if (findThemeTitleForNumber(phone, themeDataList).isEmpty().not()) 1 else 0

                    var ringtone = findRingtoneForNumber(phone, themeDataList)

                    // The number is stored with spaces removed, which matches how themes and
                    // lookups compare numbers. The sixth constructor argument is false for every
                    // contact built here.
                    contacts.add(
                        ContactInfo(
                            contactId, name,
                            phone.replace(" ", ""),
                            title, state, false, name3, ringtone
                        )
                    )
                }
            }
            // Closes the cursor when the query returned one; when permission was missing, no
            // cursor exists.
            phonCursor?.close()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return contacts
    }

    /**
     * Sets a ringtone for a specific contact
     *
     * @param context The application context
     * @param ringtonePath Path to the ringtone file
     * @param contactId The ID of the contact
     * @return Success status of the operation
     */
    fun setContactRingtone(context: Context, ringtonePath: String?, contactId: String): Boolean {
        // Uses the same MediaStore upsert as setSystemRingtone. It then writes the audio URI into
        // a resolved column of the contacts table, for rows that match a resolved where clause
        // with contactId as its argument.
        if (TextUtils.isEmpty(ringtonePath)) {
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            return false
        }
        ensureDefaultRingtone(context)

        val ringtoneFile = File(ringtonePath)
        val contentValues = ContentValues()
        contentValues.put(TextResolver.resolveText(""), ringtoneFile.absolutePath)
        contentValues.put(TextResolver.resolveText(""), ringtoneFile.name)
        contentValues.put(TextResolver.resolveText(""), TextResolver.resolveText(""))
        contentValues.put(TextResolver.resolveText(""), true)
        contentValues.put(TextResolver.resolveText(""), false)
        contentValues.put(TextResolver.resolveText(""), false)
        contentValues.put(TextResolver.resolveText(""), false)

        val uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.absolutePath)

        val selection = TextResolver.resolveText("")
        val selectionArgs = arrayOf(ringtoneFile.absolutePath)
        val cursor = context.contentResolver.query(uri!!, null, selection, selectionArgs, null)

        var newUri: Uri? = null
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(TextResolver.resolveText("")))
            cursor.close()
            context.contentResolver.update(uri, contentValues, selection, selectionArgs)
            newUri = ContentUris.withAppendedId(uri, id)
        } else {
            newUri = context.contentResolver.insert(uri, contentValues)
        }

        if (newUri != null) {
            val contactUpdate = ContentValues()
            contactUpdate.put(TextResolver.resolveText(""), newUri.toString())
            val where = TextResolver.resolveText("")
            val whereArgs = arrayOf(contactId)
            val result = context.contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI,
                contactUpdate, where, whereArgs
            )

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }

            // Success means the contacts update changed at least one row. An update matching no
            // rows, for example an unknown contactId, returns false.
            return result > 0
        }
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return false
    }

    /**
     * Attempts to become the default dialer app
     *
     * @param context The application context
     * @return The launch result of the default dialer request, false on reflection errors,
     * true below Android 6.0
     */
    fun becomeDefaultDialer(context: Context): Boolean {
        // On API 23 and above, a resolved TelecomManager method is invoked by reflection. Its
        // String result becomes the package extra of a CHANGE_DEFAULT_DIALER intent, and
        // ActivityLauncher's launch result is returned as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(TextResolver.resolveText("")) as TelecomManager

            try {
                val getSysDialerMethod = telecomManager.javaClass.getMethod(
                    TextResolver.resolveText("")
                )
                val packageName = getSysDialerMethod.invoke(telecomManager) as String

                val intent = Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                intent.putExtra(
                    "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", packageName
                )
                val result = ActivityLauncher.launch(context, intent)
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                return result
            } catch (error: NoSuchMethodException) {
                error.printStackTrace()
            } catch (error: IllegalAccessException) {
                error.printStackTrace()
            } catch (error: InvocationTargetException) {
                error.printStackTrace()
            }
            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
            return false
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return true
    }
}
