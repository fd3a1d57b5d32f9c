/*
 * Immutable name and value pair for one HTTP header.
 */
package app.net.model;

public class Header
{
    public final String name;
    public final String value;

    public Header(final String name, final String value)
    {
        this.name = name;
        this.value = value;
    }
}
