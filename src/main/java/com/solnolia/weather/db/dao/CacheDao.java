/*
 * Key-value access to the cache table: get returns null for an unknown key, and insert replaces
 * any row it conflicts with instead of failing.
 */
package com.solnolia.weather.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solnolia.weather.db.entity.CacheEntity;

@Dao
public interface CacheDao {
    @Query("SELECT * FROM cache WHERE `key` = :key")
    CacheEntity get(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CacheEntity entity);

    @Query("DELETE FROM cache WHERE `key` = :key")
    void delete(String key);
}
