/*
 * Builds the fixed request headers, a JSON content type and the api-key given at construction, in
 * a new list on each call.
 */
package app.callback.header;

import app.net.model.Header;

import java.util.ArrayList;
import java.util.List;

public class HeaderBuilder
{
    public final String apiKey;

    public HeaderBuilder(final String  apiKey)
    {
        this.apiKey = apiKey;
    }

    public List<Header> getHeaders()
    {
        final List<Header> list = new ArrayList<>();
        list.add(new Header("Content-Type", "application/json"));
        list.add(new Header("api-key", apiKey));

        return list;
    }
}
