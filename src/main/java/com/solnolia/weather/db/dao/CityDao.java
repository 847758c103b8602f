/*
 * Saved cities in the city table: listing, batch saving, removing one by cityId, and clearing all.
 */
package com.solnolia.weather.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solnolia.weather.db.entity.CityEntity;

import java.util.List;

@Dao
public interface CityDao {
    /** In the order they were saved. */
    @Query("SELECT * FROM city ORDER BY rowid")
    List<CityEntity> getAll();

    /**
     * In SQLite, REPLACE deletes the clashing row and inserts anew, usually giving it a later
     * rowid in getAll's order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CityEntity> cities);

    @Query("DELETE FROM city WHERE cityId = :cityId")
    void delete(String cityId);

    @Query("DELETE FROM city")
    void deleteAll();
}
