/*
 * Unchecked, so it passes up through callers without being declared; the code is kept as a string.
 */
package exception;

/**
 * A request that failed, with the server's message and its code ("4000": the login has expired).
 */
public final class ApiException extends RuntimeException {
    public final String code;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }
}
