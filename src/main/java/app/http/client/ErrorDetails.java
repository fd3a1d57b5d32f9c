package app.http.client;

public class ErrorDetails {

	/**
	 * The builder's URL is not stored, so an instance carries no data.
	 */
	public ErrorDetails(ErrorBuilder builder, ErrorTag tag) {
    }
	
    public static class ErrorBuilder {
    	/** The request URL. */
    	public String url;
    }
}
