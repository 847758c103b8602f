/*
 * Contract for turning a raw response string into a result object.
 */
package parser;

/**
 * Turns a response body into the caller's bean.
 */
public interface ResponseParser {
    Object parse(String json);
}
