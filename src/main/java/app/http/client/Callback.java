/*
 * Carries an asynchronous request's outcome: a response, or an error with a message.
 */
package app.http.client;

public interface Callback<T> {
	void onSuccess(final Response<T> response);
	void onError(final Throwable error, final String message);
}
