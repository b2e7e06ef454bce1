/*
 * Holds one call-show theme or ad item as a single record that ObjectBox stores, Android parcels,
 * fastjson and Gson map from JSON, and a multi-type list adapter shows. Ad state lives alongside
 * theme data: type and adLabel pick ad behaviour, and a live AdWorker may be attached and must be
 * released through cancelAdWorker. Identity rests only on the string id, so equals, hashCode and
 * list lookups ignore entityId and every other field.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.TextResolver
import com.xm.ark.adcore.core.AdWorker

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import unnamed.ThemeFileManager

/**
 * entityId is the ObjectBox key, while fastjson fills detailCoverUrl and videoUrl from the JSON
 * keys sourceUrlSmall and sourceUrl. ObjectBox does not store advertisement or contactThemeList,
 * and JVM serialization and Gson skip the fields marked kotlin.jvm.Transient (picUrlList and
 * adWorker). contactThemeList is also left out of the parcel, so it comes back empty after
 * unparcelling.
 */
@Entity
@Parcelize
class ThemeData(
    @Id
    var entityId: Long = 0, // 主键id, ObjectBox存储专用
    var id: String = "", // ID
    var coverUrl: String = "", // 列表封面大图
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "", // 列表封面大图-小图
    var shareUrl: String = "", // 分享链接
    var title: String = "", // 主题名
    var showTitle: String = "", // 显示主题名
    var ringUrl: String = "", // 视频音乐
    @JSONField(name = "sourceUrl")
    var videoUrl: String = "", // 视频地址
    var likeCount: Int = 0, // 点赞（人数）
    var showLikeCount: Int = 0, // 是否显示点赞人数 1:显示
    var type: Int = 0, // 主题类型
    var categoryId: Int = 0, // 分类id
    var status: Int = 0, // 状态
    var addType: Int = 0, // 添加方式
    var imageUrl: String = "",
    var author: String = "", // 作者
    var templateType: Int = 0,
    var isNew: Boolean = false,
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = arrayOf("", "", "", "", "", "", "", "", ""),
    @Transient
    var advertisement: Advertisement? = null,
    var adLabel: Int = 0, // 0 no show 1 show
    var path: String = "", // 主题路径
    var isLike: Boolean = false, //是否收藏
    var isDown: Boolean = false,//是否已下载
    var isCurrentTheme: Boolean = false, //是否是当前主题

    var isTheme: Boolean = false, //是否是单独的主题item

    var isLocal: Boolean = false,//视频是否是手机本地视频 true - 本地视频  false - 网络视频
    var coverColor: Int = 0,// 封面颜色
    var videoDownloadID: Long = 0,//视频下载任务ID
    var isVideoDownloadSuccess: Boolean = false,//视频下载成功标记
    var isImageDownloadSuccess: Boolean = false,//图片下载成功标记
    var isShowSetShowBtn: Boolean = false,//是否显示上墙按钮
    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker? = null,
    var phoneNumber: String = "",
    var ringtone: String = "",//视频所对的手机铃声
    var isSelect: Boolean = false,//是否选中
    var classifyId: String = "",
    var currentPage: Long = 1,
    var isRecordAudio: Boolean = false,
    var adId: String = "",
    var tag: String = "",
    var isCurrentWechatTheme: Boolean = false, //是否是当前微信主题
    val time: Int = 0,//音频时长
    val songName: String = "",
    var isPlayingRingtone: Boolean = false,//是否正在播放铃声
    var ringtoneHot: Int = 0,
    var number: Int = 0,
) : MultiItemEntity, Parcelable {

    // 设置了该主题的联系人
    @IgnoredOnParcel
    @Transient
    var contactThemeList: MutableList<ContactInfo> = mutableListOf()

    // Deep copy through a JSON round trip, so the copy shares no nested objects with this one.
    fun cloneViaGson(): ThemeData {
        // Gson skips the kotlin.jvm.Transient fields, so the copy keeps its own defaults for
        // those: a nine-slot picUrlList of empty strings and a null adWorker.
        return Gson().fromJson(Gson().toJson(this, ThemeData::class.java), ThemeData::class.java)
    }

    // Short display text for the like count.
    fun getLikeCountText(): String {
        // From 10000 up, the count is scaled to tens of thousands before formatting. For example,
        // 25000 gives 2.5, which goes through ThemeFileManager.decimalFormat and gets a resolved
        // suffix appended.
        return if (likeCount >= 10000) {
            ThemeFileManager.decimalFormat
                .format(likeCount * 1.0 / 10000) + TextResolver.resolveText("")
        } else {
            // Below the threshold the raw number is shown, so 9999 gives "9999" and negative
            // counts also land here.
            likeCount.toString()
        }
    }

    fun isShowLikeCount(): Boolean {
        // Only the value 1 shows the count. Any other value, including the default 0, hides it.
        return showLikeCount == 1
    }

    override fun getItemType(): Int {
        // Every instance reports the same view type, so the adapter lays out all of these items
        // with one layout.
        return 0
    }

    fun isFlowAd(): Boolean {
        // Checks only the type field, so an item can't be both this kind and a details ad.
        return type == 6
    }

    fun isShowLabel(): Boolean {
        // Only adLabel 1 shows the label, matching the field's note that 0 means no show.
        return adLabel == 1
    }

    fun isDetailsAd(): Boolean {
        return type == 3
    }

    // Equality uses id alone. Two records with the same id but different entityId or content are
    // equal, and two records that both keep the default id are equal too.
    override fun equals(other: Any?): Boolean {
        return when {
            other !is ThemeData -> false
            id == other.id -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Hashes id alone to stay consistent with equals, so sets and maps merge items that share
        // an id.
        return id.hashCode()
    }

    override fun toString(): String {
        // Joins resolved label text with the field values in declaration order, ending with ")".
        // picUrlList is printed element by element. time, songName, isPlayingRingtone,
        // ringtoneHot, number and contactThemeList are not included.
        return "${TextResolver.resolveText("")}$entityId${
            TextResolver.resolveText(
                ""
            )
        }$id${TextResolver.resolveText("")}$coverUrl${
            TextResolver.resolveText(
                ""
            )
        }$detailCoverUrl${TextResolver.resolveText("")}$shareUrl${
            TextResolver.resolveText(
                ""
            )
        }$title${TextResolver.resolveText("")}$showTitle${
            TextResolver.resolveText(
                ""
            )
        }$ringUrl${TextResolver.resolveText("")}$videoUrl${
            TextResolver.resolveText(
                ""
            )
        }$likeCount${
            TextResolver.resolveText(
                ""
            )
        }${showLikeCount}${TextResolver.resolveText("ARFCTEJVBQ==")}$type${
            TextResolver.resolveText(
                ""
            )
        }$categoryId${
            TextResolver.resolveText(
                ""
            )
        }${status}${TextResolver.resolveText("")}$addType${
            TextResolver.resolveText(
                ""
            )
        }${imageUrl}${TextResolver.resolveText("")}$author${
            TextResolver.resolveText(
                ""
            )
        }${templateType}${TextResolver.resolveText("")}$isNew${
            TextResolver.resolveText(
                ""
            )
        }${picUrlList.contentToString()}${TextResolver.resolveText("")}$advertisement${
            TextResolver.resolveText(
                ""
            )
        }${adLabel}${TextResolver.resolveText("ARFGVEZYBR8=")}$path${
            TextResolver.resolveText(
                "Ch0WXEF8UVNSDg=="
            )
        }$isLike${TextResolver.resolveText("")}$isDown${
            TextResolver.resolveText(
                ""
            )
        }$isCurrentTheme${
            TextResolver.resolveText(
                ""
            )
        }$isTheme${
            TextResolver.resolveText(
                ""
            )
        }$isLocal${
            TextResolver.resolveText(
                ""
            )
        }$coverColor${
            TextResolver.resolveText(
                ""
            )
        }$videoDownloadID${
            TextResolver.resolveText(
                ""
            )
        }$isVideoDownloadSuccess${
            TextResolver.resolveText(
                ""
            )
        }$isImageDownloadSuccess${TextResolver.resolveText("")}$isShowSetShowBtn${
            TextResolver.resolveText(
                "ARFXUWVfSlNSQRA="
            )
        }$adWorker${TextResolver.resolveText("")}$phoneNumber${
            TextResolver.resolveText(
                ""
            )
        }$ringtone${TextResolver.resolveText("")}$isSelect${
            TextResolver.resolveText(
                ""
            )
        }$classifyId${TextResolver.resolveText("")}$currentPage${
            TextResolver.resolveText(
                ""
            )
        }$isRecordAudio${TextResolver.resolveText("ARFXUXtUBR8=")}$adId${
            TextResolver.resolveText(
                "Ch0WQVNXBR8="
            )
        }$tag${TextResolver.resolveText("")}$isCurrentWechatTheme)"
    }

    fun isVideo(): Boolean {
        // Returns true whatever the item's type or isLocal value.
        return true
    }

    override fun describeContents(): Int {
        // A zero bitmask tells Parcelable that the parcel holds no file descriptors.
        return 0
    }

    fun cancelAdWorker() {
        // The early return makes repeated calls harmless, so each worker is destroyed at most
        // once.
        if (adWorker == null) return
        // adWorker is a mutable property, so Kotlin can't smart-cast it after the null check,
        // hence the non-null assertion.
        adWorker!!.destroy()
        // Clearing the reference after destroy stops a later call from reusing the destroyed
        // worker.
        adWorker = null
    }
}
