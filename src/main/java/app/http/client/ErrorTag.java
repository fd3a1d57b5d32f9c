package app.http.client;

/**
 * Marker passed with error details; always null in this library.
 */
public class ErrorTag {
}
