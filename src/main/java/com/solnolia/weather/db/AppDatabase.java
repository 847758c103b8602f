/*
 * Room database holding the city and cache tables at version 1 without an exported schema; Room
 * generates the class that implements both DAO getters.
 */
package com.solnolia.weather.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.solnolia.weather.db.dao.CacheDao;
import com.solnolia.weather.db.dao.CityDao;
import com.solnolia.weather.db.entity.CacheEntity;
import com.solnolia.weather.db.entity.CityEntity;

@Database(entities = {CityEntity.class, CacheEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CityDao cityDao();

    public abstract CacheDao cacheDao();
}
