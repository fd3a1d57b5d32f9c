package app.base.core.remote.json;

/**
 * Unchecked failure of a REST call.
 */
public class RestException extends RuntimeException {
    public RestException(String message) {
        super(message);
    }
}
