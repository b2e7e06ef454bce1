/*
 * Room data-access contract for the event cache. New rows are pending (is_upload = 0),
 * getPendingStats reads up to 200 of them and markUploading claims them by session id.
 * markUploaded records success and deleteUploaded removes finished rows, while resetUploadFlags
 * returns claimed but unfinished rows to pending.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatDao {

    /**
     * With REPLACE, an event whose session_id is already stored overwrites the old row because of
     * the unique index.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStat(Stat stat);

    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploading(List<String> stats);

    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);

    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadFlags();

    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countPending();

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();
}
