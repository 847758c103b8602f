/*
 * Maps one row of the Room table city, keyed by cityId, with a display name and an isLocal flag.
 * Room uses the no-argument constructor and the setters. App code can use the three-argument
 * constructor, which Room ignores, and the five-argument form supplies the default when isLocal is
 * omitted.
 */
package com.solnolia.weather.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Entity(tableName = "city")
public final class CityEntity {
    
    @NonNull
    @PrimaryKey(autoGenerate = false)
    private java.lang.String cityId = "";
    private java.lang.String cityName = "";
    private boolean isLocal;
    
    public CityEntity() {
        super();
    }
    
    public final java.lang.String getCityId() {
        return cityId;
    }
    
    public final void setCityId(java.lang.String cityId) {
        Intrinsics.checkNotNullParameter(cityId, "<set-?>");
        this.cityId = cityId;
    }
    
    public final java.lang.String getCityName() {
        return cityName;
    }
    
    public final void setCityName(java.lang.String cityName) {
        Intrinsics.checkNotNullParameter(cityName, "<set-?>");
        this.cityName = cityName;
    }
    
    public final boolean isLocal() {
        return isLocal;
    }
    
    public final void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
    
    @Ignore
    public CityEntity(java.lang.String id, java.lang.String name, boolean isLocal) {
        // Calls the no-argument constructor first so the empty-string field initializers run
        // before the checked arguments overwrite them.
        this();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        cityId = id;
        cityName = name;
        this.isLocal = isLocal;
    }
    
    // Default-argument constructor: bit 4 of mask means isLocal was omitted and defaults to false.
    public CityEntity(java.lang.String id, java.lang.String name, boolean isLocal, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with isLocal true still gives false, while mask 0 keeps the passed
        // value. Other mask bits have no effect here.
        this(id, name, (mask & 4) != 0 ? false : isLocal);
    }
}
