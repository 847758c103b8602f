/*
 * Models screen state as a closed set of subclasses: a shared Idle instance, Loading with a tip
 * text, and Message with a text.
 */
package app.net;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiState {
    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends UiState {
        public final String tip;

        /**
         * Loading() passes bit 1 and gets the default tip. Loading(str) passes 0 and keeps str, so
         * Loading(null) fails the check below and throws.
         */
        public Loading(String str, int i) {
            super(null);
            String str2;
            // Bit 0 of i selects the default loading tip; a clear bit keeps the given one.
            if ((i & 1) != 0) {
                str2 = "\u6b63\u5728\u52a0\u8f7d\u4e2d...";
            } else {
                str2 = str;
            }
            Intrinsics.checkNotNullParameter(str2, "tip");
            this.tip = str2;
        }

        public Loading(String str) {
            this(str, 0);
        }

        public Loading() {
            this(null, 1);
        }
    }

    public static final class Message extends UiState {
        public final String text;

        public Message(String msg) {
            super(null);
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.text = msg;
        }
    }

    public UiState() {
    }

    /**
     * The marker constructor lets the nested subclasses call super(null).
     */
    public UiState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
