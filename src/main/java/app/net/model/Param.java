/*
 * Mutable key and value pair for one request parameter.
 */
package app.net.model;

public class Param
{
    public String value;
    public String key;

    public Param(final String key, final String value)
    {
        this.key = key;
        this.value = value;
    }
}
