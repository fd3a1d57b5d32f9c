package app.http.client;

import app.net.model.Param;
import app.net.request.RequestTask;

import java.util.List;

/**
 * One request for RequestTask's multi-call form: the request that sends it, the callback for its
 * outcome and the error that the call recorded.
 */
public abstract class ClientHolder<T, Result> implements RequestTask.MultiCall<T, Result> {
    public final HttpRequest request;
    public final Callback<Result> callback;
    public Throwable error;

    public ClientHolder(HttpRequest request, Callback<Result> callback) {
        this.request = request;
        this.callback = callback;
    }

    public abstract Response<Result> call(String path, Class<Result> returnType, T body, List<Param> params, String method);

    public final Response<Result> send(String path, Class<Result> returnType, T body, List<Param> params, String method) {
        return call(path, returnType, body, params, method);
    }
}
