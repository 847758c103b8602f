package app.net;

/**
 * Screen states: Idle is a shared instance, Loading shows progress, and Message carries text for
 * display.
 */
public abstract class UiState {
    public static final class Idle extends UiState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends UiState {
        public Loading(String str, int i) {
            super(null);
            String str2;
            // Bit 0 of i selects the default loading tip.
            if ((i & 1) != 0) {
                str2 = "\u6b63\u5728\u52a0\u8f7d\u4e2d...";
            } else {
                str2 = null;
            }
            d1.a_2.f(str2, "tip");
        }

        public Loading(String str) {
            super(null);
        }
    }

    public static final class Message extends UiState {
        public final String text;

        public Message(String msg) {
            super(null);
            d1.a_2.f(msg, "msg");
            this.text = msg;
        }
    }

    public UiState() {
    }

    public UiState(s2.e_2 defaultConstructorMarker) {
    }
}
