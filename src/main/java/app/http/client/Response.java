/*
 * Holds an HTTP call's status, message, protocol, error details, body and headers in final fields.
 * Values are gathered in a mutable ResponseBuilder and passed to one constructor; the other
 * constructor copies an existing response while replacing its body. success fills a builder with
 * the given code, URL and body, plus a fixed message and protocol.
 */
package app.http.client;

import app.net.model.Header;

import java.util.List;

public final class Response<T> {	
	
	/** The HTTP status code. */
    public final int status;

    /**
     * The HTTP status message.
     */
    public final String message;

	public final String protocol;

	public final ErrorDetails error;
    
    /** The deserialized response body. */
    public final T body;
    
    /**
     * Neither success nor HttpRequest.send sets builder headers, so this is null for their
     * responses.
     */
    public final List headers;

	/**
	 * Copies every field from the given response except the body, which is taken from the
	 * argument.
	 */
	public Response(Response response, T body) {
		this.status = response.status;
		this.message = response.message;
		this.protocol = response.protocol;
		this.error = response.error;
		this.body = body;
		this.headers = response.headers;
    }
    
    public Response(ResponseBuilder builder, ResponseTag tag) {
    	this.status = builder.status;
		this.message = builder.message;
		this.protocol = builder.protocol;
		this.error = builder.error;
		// Unchecked cast; a body of the wrong type fails only when it is later used as T.
		this.body = (T) builder.body;
		this.headers = builder.headers;
    }
    
    public static <T> Response<T> success(int code, String url, T body) {
        final ResponseBuilder builder = new ResponseBuilder();
		builder.body = body;
		builder.status = code;
		builder.message = "HillaRestResponse.success()";
		builder.protocol = "http/1.1";
		final ErrorDetails.ErrorBuilder errorBuilder = new ErrorDetails.ErrorBuilder();
		errorBuilder.url = url;
		builder.error = new ErrorDetails(errorBuilder, null);
       
        return new Response<T>(new Response(builder, null), body);
    }

    public static class ResponseBuilder<K> {
		/** The HTTP status code. */
		public int status;
		/** The HTTP status message. */
		public String message;
		public String protocol;
		public ErrorDetails error;
		/** The deserialized response body. */
		public K body;
		public List<Header> headers;
	}
}
