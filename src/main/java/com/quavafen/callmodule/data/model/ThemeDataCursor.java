/*
 * Writes ThemeData objects into an ObjectBox store and reports their numeric key. ObjectBox gets
 * one cursor per transaction and native cursor handle through the nested Factory. put then streams
 * every property to that native cursor in fixed-size batches of four strings or four longs. Each
 * value is tagged with a property id cached from ThemeData_. The first batch opens the record and
 * the last commits it and yields the key. put writes that key back into the entity, so a later put
 * of the same object updates the record instead of inserting a new one.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ThemeDataCursor extends Cursor<ThemeData> {
    /**
     * Supplies getId. The key that put sends and writes back is entityId, while the id property
     * below is an ordinary String column.
     */
    private static final ThemeData_.ThemeDataIdGetter ID_GETTER = ThemeData_.__ID_GETTER;
    /**
     * Property ids are resolved once from ThemeData_ when the class loads, 44 in all: 17 strings
     * and 27 numbers or flags. put sends each one as the tag for its value, and a tag of 0 means
     * the slot carries nothing.
     */
    private static final int __ID_id = ThemeData_.id.id;
    private static final int __ID_coverUrl = ThemeData_.coverUrl.id;
    private static final int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
    private static final int __ID_shareUrl = ThemeData_.shareUrl.id;
    private static final int __ID_title = ThemeData_.title.id;
    private static final int __ID_showTitle = ThemeData_.showTitle.id;
    private static final int __ID_ringUrl = ThemeData_.ringUrl.id;
    private static final int __ID_videoUrl = ThemeData_.videoUrl.id;
    private static final int __ID_likeCount = ThemeData_.likeCount.id;
    private static final int __ID_showLikeCount = ThemeData_.showLikeCount.id;
    private static final int __ID_type = ThemeData_.type.id;
    private static final int __ID_categoryId = ThemeData_.categoryId.id;
    private static final int __ID_status = ThemeData_.status.id;
    private static final int __ID_addType = ThemeData_.addType.id;
    private static final int __ID_imageUrl = ThemeData_.imageUrl.id;
    private static final int __ID_author = ThemeData_.author.id;
    private static final int __ID_templateType = ThemeData_.templateType.id;
    private static final int __ID_isNew = ThemeData_.isNew.id;
    private static final int __ID_adLabel = ThemeData_.adLabel.id;
    private static final int __ID_path = ThemeData_.path.id;
    private static final int __ID_isLike = ThemeData_.isLike.id;
    private static final int __ID_isDown = ThemeData_.isDown.id;
    private static final int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
    private static final int __ID_isTheme = ThemeData_.isTheme.id;
    private static final int __ID_isLocal = ThemeData_.isLocal.id;
    private static final int __ID_coverColor = ThemeData_.coverColor.id;
    private static final int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
    private static final int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
    private static final int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
    private static final int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
    private static final int __ID_phoneNumber = ThemeData_.phoneNumber.id;
    private static final int __ID_ringtone = ThemeData_.ringtone.id;
    private static final int __ID_isSelect = ThemeData_.isSelect.id;
    private static final int __ID_classifyId = ThemeData_.classifyId.id;
    private static final int __ID_currentPage = ThemeData_.currentPage.id;
    private static final int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
    private static final int __ID_adId = ThemeData_.adId.id;
    private static final int __ID_tag = ThemeData_.tag.id;
    private static final int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
    private static final int __ID_time = ThemeData_.time.id;
    private static final int __ID_songName = ThemeData_.songName.id;
    private static final int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
    private static final int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
    private static final int __ID_number = ThemeData_.number.id;

    /**
     * Binds this cursor to the transaction and native cursor handle it was created for, with
     * ThemeData_ as the entity description.
     */
    public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThemeData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ThemeData entity) {
        // In the string batches a null value sends tag 0, so that property is left out of the
        // record rather than written as text. For example, a null getShareUrl() gives tag 0 in the
        // fourth slot while the other three strings are still stored.
        String s0_0 = entity.getId();
        String s0_1 = entity.getCoverUrl();
        String s0_2 = entity.getDetailCoverUrl();
        String s0_3 = entity.getShareUrl();
        // PUT_FLAG_FIRST must stay on this first collect call only. It starts a new record on the
        // native side, and the calls that follow add to it with flags 0.
        collect400000(this.cursor, 0L, PUT_FLAG_FIRST,
                s0_0 != null ? __ID_id : 0, s0_0, s0_1 != null ? __ID_coverUrl : 0, s0_1, s0_2 != null ? __ID_detailCoverUrl : 0, s0_2, s0_3 != null ? __ID_shareUrl : 0, s0_3);
        String s1_0 = entity.getTitle();
        String s1_1 = entity.getShowTitle();
        String s1_2 = entity.getRingUrl();
        String s1_3 = entity.getVideoUrl();
        collect400000(this.cursor, 0L, 0,
                s1_0 != null ? __ID_title : 0, s1_0, s1_1 != null ? __ID_showTitle : 0, s1_1, s1_2 != null ? __ID_ringUrl : 0, s1_2, s1_3 != null ? __ID_videoUrl : 0, s1_3);
        String s2_0 = entity.getImageUrl();
        String s2_1 = entity.getAuthor();
        String s2_2 = entity.getPath();
        String s2_3 = entity.getPhoneNumber();
        collect400000(this.cursor, 0L, 0,
                s2_0 != null ? __ID_imageUrl : 0, s2_0, s2_1 != null ? __ID_author : 0, s2_1, s2_2 != null ? __ID_path : 0, s2_2, s2_3 != null ? __ID_phoneNumber : 0, s2_3);
        String s3_0 = entity.getRingtone();
        String s3_1 = entity.getClassifyId();
        String s3_2 = entity.getAdId();
        String s3_3 = entity.getTag();
        collect400000(this.cursor, 0L, 0,
                s3_0 != null ? __ID_ringtone : 0, s3_0, s3_1 != null ? __ID_classifyId : 0, s3_1, s3_2 != null ? __ID_adId : 0, s3_2, s3_3 != null ? __ID_tag : 0, s3_3);
        String s4_0 = entity.getSongName();
        // The last string batch holds one value, so the three unused slots are padded with tag 0
        // and null.
        collect400000(this.cursor, 0L, 0,
                s4_0 != null ? __ID_songName : 0, s4_0, 0, null, 0, null, 0, null);
        // Numeric batches always send all four tags, so these properties are written even when
        // they are zero. Booleans become 1L or 0L; for example, isNew() true is stored as 1.
        collect004000(this.cursor, 0L, 0,
                __ID_likeCount, entity.getLikeCount(), __ID_showLikeCount, entity.getShowLikeCount(), __ID_type, entity.getType(), __ID_categoryId, entity.getCategoryId());
        collect004000(this.cursor, 0L, 0,
                __ID_status, entity.getStatus(), __ID_addType, entity.getAddType(), __ID_templateType, entity.getTemplateType(), __ID_isNew, entity.isNew() ? 1L : 0L);
        collect004000(this.cursor, 0L, 0,
                __ID_adLabel, entity.getAdLabel(), __ID_isLike, entity.isLike() ? 1L : 0L, __ID_isDown, entity.isDown() ? 1L : 0L, __ID_isCurrentTheme, entity.isCurrentTheme() ? 1L : 0L);
        collect004000(this.cursor, 0L, 0,
                __ID_isTheme, entity.isTheme() ? 1L : 0L, __ID_isLocal, entity.isLocal() ? 1L : 0L, __ID_coverColor, entity.getCoverColor(), __ID_videoDownloadID, entity.getVideoDownloadID());
        collect004000(this.cursor, 0L, 0,
                __ID_isVideoDownloadSuccess, entity.isVideoDownloadSuccess() ? 1L : 0L, __ID_isImageDownloadSuccess, entity.isImageDownloadSuccess() ? 1L : 0L, __ID_isShowSetShowBtn, entity.isShowSetShowBtn() ? 1L : 0L, __ID_isSelect, entity.isSelect() ? 1L : 0L);
        collect004000(this.cursor, 0L, 0,
                __ID_currentPage, entity.getCurrentPage(), __ID_isRecordAudio, entity.isRecordAudio() ? 1L : 0L, __ID_isCurrentWechatTheme, entity.isCurrentWechatTheme() ? 1L : 0L, __ID_time, entity.getTime());
        // This closing batch uses PUT_FLAG_COMPLETE to commit the record under getEntityId(). A
        // key of 0 asks ObjectBox for a new key, and a non-zero key overwrites that record. The
        // fourth slot is padding. A new property must go into a free slot or a new batch between
        // the first call and this one.
        long id = collect004000(this.cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                __ID_isPlayingRingtone, entity.isPlayingRingtone() ? 1L : 0L, __ID_ringtoneHot, entity.getRingtoneHot(), __ID_number, entity.getNumber(), 0, 0L);
        // Storing the returned key makes the next put of the same object an update. For example, a
        // first put with entityId 0 that is assigned key 7 leaves entityId at 7.
        entity.setEntityId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThemeDataCursor(tx, cursor, boxStore);
        }
    }
}
