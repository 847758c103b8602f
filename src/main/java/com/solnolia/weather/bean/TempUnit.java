/*
 * The private constructor limits TempUnit to its nested subclasses. SHE.INSTANCE and HUA.INSTANCE,
 * each built once in a static initializer with tag "she" or "hua", are the only instances.
 */
package com.solnolia.weather.bean;

/**
 * @desc 温度单位
 */
public abstract class TempUnit {
    private String tag;

    private TempUnit(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * The tag lives on a shared singleton, so setTag changes it for every holder of that INSTANCE.
     */
    public final void setTag( String tag) {
        this.tag = tag;
    }

    public static final class SHE extends TempUnit {
        public static final TempUnit.SHE INSTANCE;

        private SHE() {
            super("she");
        }

        static {
            TempUnit.SHE instance = new TempUnit.SHE();
            INSTANCE = instance;
        }
    }

    public static final class HUA extends TempUnit {
        public static final TempUnit.HUA INSTANCE;

        private HUA() {
            super("hua");
        }

        static {
            TempUnit.HUA instance = new TempUnit.HUA();
            INSTANCE = instance;
        }
    }
}
