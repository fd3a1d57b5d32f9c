package app.converter;

import app.base.core.remote.json.ResponseConverter;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Converts request bodies to JSON and gives HttpRequest the Gson that reads the responses.
 */
public class GsonProvider implements ResponseConverter {
    public final Gson gson;

    public GsonProvider(Gson gson) {
        this.gson = gson;
    }

    public static GsonProvider create(Gson gson) {
        return new GsonProvider(gson);
    }

    /**
     * Flushes after writing, since HttpRequest never flushes or closes the stream itself.
     */
    @Override
    public <T> void write(T body, OutputStream out) throws IOException {
        Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        gson.toJson(body, writer);
        writer.flush();
    }
}
