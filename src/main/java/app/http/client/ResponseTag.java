package app.http.client;

/**
 * Marker passed with a built response; always null in this library.
 */
public class ResponseTag {
}
