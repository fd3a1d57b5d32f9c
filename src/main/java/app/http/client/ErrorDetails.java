package app.http.client;

public class ErrorDetails {

	/**
	 * The builder's URL is read but never stored, so an instance carries no data.
	 */
	public ErrorDetails(ErrorBuilder builder, ErrorTag tag) {
		// the request URL is read but not kept
		final String url = builder.url;
    }
	
    public static class ErrorBuilder {
    	/** The request URL. */
    	public String url;
    }
}
