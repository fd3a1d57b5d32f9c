package app.json.stream;

import java.io.IOException;

/**
 * Checked error for malformed or unexpected JSON stream content, so callers handling IOException
 * catch it too.
 */
public final class JsonStreamException extends IOException {

	/**
	 * Class constructor specifying an error message.
	 * 
	 * @param message
	 *            error message
	 */
	public JsonStreamException(String message) {
		super(message);
	}
}
