/*
 * A no-argument Kotlin function object shared as INSTANCE; super(0) declares its arity, and invoke
 * builds the list on each call.
 */
package com.solnolia.weather.ui.activity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies savedListLazy. Each invoke returns a new empty ArrayList, never a shared one.
 */
public final class PrimaryListFactory extends Lambda implements Function0 {
    public static final PrimaryListFactory INSTANCE = new PrimaryListFactory();
    
    public PrimaryListFactory() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return new ArrayList<>();
    }
}
