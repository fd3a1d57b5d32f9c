package app.http.client;

import app.net.request.RequestTask;

/**
 * One GET for RequestTask's single-call form, with its callback and recorded error.
 */
public abstract class SingleHolder<Result> implements RequestTask.SingleCall<Result> {
    public final HttpRequest request;
    public final Callback<?> callback;
    public Throwable error;

    public SingleHolder(HttpRequest request, Callback<?> callback) {
        this.request = request;
        this.callback = callback;
    }

    public abstract Response<Result> call(String url);

    public final Response<Result> get(String url) {
        return call(url);
    }
}
