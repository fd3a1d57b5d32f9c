/*
 * Sends HTTP requests through HttpURLConnection, using a base URL, timeouts, headers and a
 * converter copied from a ClientConfig. executeAsync runs send on a background RequestTask;
 * checkConnection runs get the same way against a fixed address. send builds the full URL, sets
 * the method, timeouts and headers, and writes a POST body. It then reads the body from either the
 * input or the error stream, parses it with Gson and wraps it in a Response built according to the
 * status code. send and get share the connection field, each disconnecting the stored connection
 * before opening its own.
 */
package app.http.client;

import app.callback.header.HeaderBuilder;
import app.converter.GsonProvider;
import app.net.model.Param;
import app.net.request.RequestTask;
import app.base.core.remote.json.ResponseConverter;
import app.base.core.remote.json.RestException;

import com.google.gson.JsonParseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.net.ssl.SSLPermission;

public class HttpRequest {	
	/**
	 * Holds the most recent connection; send and get disconnect it, then store the new one here.
	 */
	public HttpURLConnection connection;
	public final URL url;
	public final int connectTimeout;
	public final int readTimeout;
    public final HeaderBuilder headerBuilder;
    public final ResponseConverter converter;
	
	/**
	 * The timeouts are applied to each connection that send and get open.
	 */
	public HttpRequest(ClientConfig client, ClientHolder tag) {
		// Values are copied once, so later changes to the config object do not affect this
		// request.
		this.connection = client.connection;
        this.url = client.url;
        this.headerBuilder = client.headerBuilder;
        this.connectTimeout = client.connectTimeout;
        this.readTimeout = client.readTimeout;
        this.converter = client.converter;
	}
	
	/**
	 * Sends the request on a background task.
	 */
	public <T, Result> void executeAsync(final String path, final Class<Result> returnType, final T body,
									   final List<Param> params, final String method,
                                       final Callback<Result> callback) {
		// Errors, an answer that is not JSON among them, are caught and kept in the holder's error
		// field; the call then yields a null response.
		new RequestTask<>(path, returnType, body, params, method, new ClientHolder<T, Result>(this, callback) {

            @Override
            public Response<Result> call(final String path, final Class<Result> returnType, final T body,
										   final List<Param> params, final String method) {
                // Only the listed exception types are caught; any other runtime exception
                // propagates out of call.
                try {
                    return request.send(path, returnType, body, params, method);
                } catch (IOException | IllegalArgumentException | NullPointerException
						| RestException | JsonParseException e) {
                    e.printStackTrace();
                    error = e;
                }
                return null;
            }
			
        }).execute();
    }

    /**
     * Issues a GET to a fixed address and reads no body; a listed failure is stored in the
     * holder's error field and null is returned.
     */
    public final <Result> void checkConnection(Callback<Result> callback) {
    	new RequestTask<>("https://www.google.com/", new SingleHolder<String>(this, callback) {

            @Override
            public Response<String> call(String url) {
                try {
                    return request.get(url);
                } catch (IOException | IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                    error = e;
                }
                return null;
            }
			
        }).execute();
    }
    
    public final <T, Result> Response<Result> send(String path, Class<Result> returnType, T body,
											List<Param> parameters, String method) throws IOException {
		// Without a path or base URL no connection is made and the caller gets null.
		if (path == null || url == null) {
			return null;
		}
    	
        Result restResponse = null;

        if (connection != null) {
			connection.disconnect();
		}

        String urlString = url + path;

        URL url;
		// Parameters are joined as key=value pairs with "&", and no encoding is applied here; for
		// example, [(a,1),(b,2)] becomes base+path+"?a=1&b=2".
		if (parameters != null && parameters.size() > 0) {
			StringBuilder sb = new StringBuilder(urlString + "?");

			for(int i = 0; i < parameters.size(); i++) {
				if(i != 0) sb.append("&");

				sb.append(parameters.get(i).key).append("=").append(parameters.get(i).value);
			}

			url = new URL(sb.toString());
		} else {
			url = new URL(urlString);
		}

        connection  = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);

        if (connection != null) {
			// A header is set only when the entry, its name and its value are all non-null; any
			// other entry is skipped silently.
			for (int i = 0; i < headerBuilder.getHeaders().size(); i++) {
				if (headerBuilder.getHeaders().get(i) != null && headerBuilder.getHeaders().get(i).name != null
                        && headerBuilder.getHeaders().get(i).value != null) {
					connection.setRequestProperty(headerBuilder.getHeaders().get(i).name,
                            headerBuilder.getHeaders().get(i).value );
				}
			}
		}

        // The comparison is case-sensitive, so "post" writes no body; for any method other than
        // "POST" the body argument is ignored.
        if (method.equals("POST") && body != null) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            
            BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
	        // A conversion failure is printed and swallowed, and the request continues without a
	        // complete body.
	        try {
         	    converter.write(body, out);
            } catch (IOException | NullPointerException e) {
            	e.printStackTrace();
            }
        }
        
        SSLPermission permission = new SSLPermission("test");
		connection.getPermission().implies(permission);
		
        connection.connect();
        String jsonResponse = "";
        // For a 4xx or 5xx status getInputStream throws, so the body comes from the error stream
        // instead; if that read also fails, the body stays "".
        try {
            jsonResponse = readStream(new BufferedInputStream(connection.getInputStream()));
        } catch (Exception e) {
		    try {
		        jsonResponse = readStream(new BufferedInputStream(connection.getErrorStream()));
		    } catch (Exception e1) {
		        // no readable body, the response stays empty
		    }			    
        }
        
        if (jsonResponse != null) {
			// converter must be a GsonProvider or this cast throws ClassCastException; an empty
			// body parses to null, and non-JSON text throws JsonParseException.
			restResponse = ((GsonProvider) converter).gson.fromJson(jsonResponse, returnType);
		}
	    
        // Any 2xx code, for example 204, produces a success response; every other code produces a
        // response carrying the server's status message.
        final int responseCode  = connection.getResponseCode();
        
        final Response<Result> response;

        if (responseCode >= 200 && responseCode < 300) {            
        	response = Response.success(responseCode, connection.getURL().toString(), restResponse);
        } else {
    		String statusMessage = connection.getResponseMessage();
    		final String requestUrl = connection.getURL().toString();
    		
    		// Supplies a fixed message when the server sends no status line text.
    		if (statusMessage == null) {
    			statusMessage = "HillaRestResponse.error()";
    		}
    		
    		final Response.ResponseBuilder builder = new Response.ResponseBuilder();
    		builder.body = restResponse;
    		builder.status = responseCode;
    		builder.message = statusMessage;
    		builder.protocol = "http/1.1";
    		final ErrorDetails.ErrorBuilder errorBuilder = new ErrorDetails.ErrorBuilder();
    		errorBuilder.url = requestUrl;
    		builder.error = new ErrorDetails(errorBuilder, null);
    		// The outer copy keeps the builder's status, message and error and sets the same
    		// parsed body.
    		response = new Response<Result>(new Response<Result>(builder, null), restResponse);
        }
        
        return response;
    }
    
    public final <Result> Response<Result> get(String url) throws IOException {
		if (url == null) {
			return null;
		}

        if (connection != null) {
			connection.disconnect();
		}

        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);

        connection.connect();

        // The body is always null here; only the status code and final URL are reported.
        return Response.success(connection.getResponseCode(), connection.getURL().toString(), null);
    }
    
    /**
     * Lines are concatenated without their line breaks; on a read error, the text read so far is
     * returned.
     */
    public final String readStream(InputStream in) {
        StringBuilder sb = new StringBuilder();
 
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

	/**
	 * The configuration of the HTTP client.
	 */
	public static final class ClientConfig {

		/**
		 * A connection set here is disconnected by the first send or get of the HttpRequest built
		 * from this config.
		 */
		public HttpURLConnection connection;
		public URL url;
		public HeaderBuilder headerBuilder;
		/**
		 * Timeouts in milliseconds, passed straight to HttpURLConnection, where zero means no
		 * timeout.
		 */
		public int connectTimeout;
		public int readTimeout;
		public ResponseConverter converter;
	}
}
