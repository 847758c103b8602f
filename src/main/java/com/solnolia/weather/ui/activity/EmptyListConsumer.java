/*
 * A one-argument Kotlin function object shared as INSTANCE: super(1) declares its arity, and
 * invoke throws NullPointerException naming "it" for null, otherwise ignores the list.
 */
package com.solnolia.weather.ui.activity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Change callback for the saved-list adapter. It only rejects a null list and returns Unit, so
 * nothing is saved.
 */
public final class EmptyListConsumer extends Lambda implements Function1 {
    public static final EmptyListConsumer INSTANCE = new EmptyListConsumer();
    
    public EmptyListConsumer() {
        super(1);
    }
    
    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((List) o, "it");
        return Unit.INSTANCE;
    }
}
