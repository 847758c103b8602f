/*
 * Maps one row of the Room table cache: a byte payload stored under a string key, together with a
 * long dead_line value. Room builds instances through the no-argument constructor and fills them
 * through the setters.
 */
package com.solnolia.weather.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "cache")
public final class CacheEntity {
    
    @NonNull
    @PrimaryKey(autoGenerate = false)
    private java.lang.String key = "";
    private long dead_line;
    private byte[] data;
    
    public CacheEntity() {
        super();
    }
    
    public final java.lang.String getKey() {
        return key;
    }
    
    public final void setKey(java.lang.String key) {
        // A null key is rejected here at once, which matches the NonNull primary key column.
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }
    
    public final long getDead_line() {
        return dead_line;
    }
    
    public final void setDead_line(long dead_line) {
        this.dead_line = dead_line;
    }
    
    public final byte[] getData() {
        return data;
    }
    
    public final void setData(byte[] data) {
        this.data = data;
    }
}
