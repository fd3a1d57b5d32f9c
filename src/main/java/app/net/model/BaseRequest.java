/*
 * Base for request types that hold one HttpRequest for their calls.
 */
package app.net.model;

import app.http.client.HttpRequest;

public abstract class BaseRequest
{
    public final HttpRequest call;

    public BaseRequest(final HttpRequest call)
    {
        this.call = call;
    }
}
