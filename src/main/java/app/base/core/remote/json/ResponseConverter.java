package app.base.core.remote.json;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a request body to the connection's stream.
 */
public interface ResponseConverter {
    <T> void write(T body, OutputStream out) throws IOException;
}
