package com.solnolia.weather.ui.activity;

import checks.Intrinsics;

import core.Unit;

import java.util.List;

import functions.Function1;

import internal.Lambda;

/**
 * Change callback for the saved-list adapter. It only rejects a null list and returns Unit, so
 * nothing is saved.
 */
public final class CityManagerActivity$EmptyListConsumer extends Lambda implements Function1 {
    public static final CityManagerActivity$EmptyListConsumer INSTANCE = new CityManagerActivity$EmptyListConsumer();
    
    public CityManagerActivity$EmptyListConsumer() {
        super(1);
    }
    
    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((List) o, "it");
        return Unit.INSTANCE;
    }
}
