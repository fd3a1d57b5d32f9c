/*
 * Runs one HTTP call off the main thread with AsyncTask and delivers the result back on the main
 * thread. With the six-argument constructor, handler must be a ClientHolder, and doInBackground
 * calls its send with the URL, result type, body, parameters and method. With the two-argument
 * constructor, source must be a SingleHolder, which fetches the URL with get. onPostExecute passes
 * a non-null response to the holder callback's onSuccess and passes a null response with a
 * recorded error to onError. On the handler path, an error classified as "Network" first triggers
 * a connection check through an ErrorCallback instead.
 */
package app.net.request;

import android.os.AsyncTask;

import app.http.client.ClientHolder;
import app.http.client.ErrorCallback;
import app.http.client.Response;
import app.http.client.SingleHolder;
import app.net.model.Param;
import app.common.util.ErrorUtils;

import java.util.List;

public class RequestTask<T,Result> extends AsyncTask<Void, Void, Response<Result>>
{
    public interface  MultiCall<T,R>{}
    public interface  SingleCall<R>{}
    public final MultiCall<T,Result> handler;
    public final SingleCall<Result> source;
    public final T body;
    public final List<Param> parameters;
    public final String url;
    public final String method;
    public final Class<Result> resultType;

    public RequestTask(final String url, final Class<Result> resultType, final T body, final List<Param> parameters, final String method, final MultiCall<T,Result> handler)
    {
        this.url = url;
        this.body = body;
        this.parameters = parameters;
        this.handler = handler;
        this.method = method;
        this.resultType = resultType;
        this.source = null;
    }
    /**
     * Only url and source are set and every other field stays null, which sends both
     * doInBackground and onPostExecute down the source branch.
     */
    public  RequestTask(final String url, final SingleCall<Result> source)
    {
        this.url = url;
        this.body = null;
        this.parameters = null;
        this.handler = null;
        this.method = null;
        this.resultType = null;
        this.source = source;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(final Response<Result> result)
    {
        super.onPostExecute(result);
        if (handler != null) {
            // The marker interfaces declare no methods, so a handler that is not a ClientHolder
            // fails here with ClassCastException.
            ClientHolder holder= (ClientHolder) handler;

            if (result != null) {
                holder.callback.onSuccess(result);
            } else {
                // A null result with no recorded error reaches neither onSuccess nor onError.
                if (holder.error != null) {
                    String error = ErrorUtils.classify(holder.error);
                    if (error.equals("Network")) {
                        holder.request.checkConnection(new ErrorCallback( holder));

                    } else {
                        holder.callback.onError(holder.error, error);
                    }
                }
            }

        } else {
            // On this path a response goes to the callback's onSuccess and a recorded error to its
            // onError.
            if (source != null) {
                SingleHolder holder = (SingleHolder) source;
                String error = ErrorUtils.classify(holder.error);

                if (result != null) {
                    holder.callback.onSuccess(result);
                } else if (holder.error != null) {
                    holder.callback.onError(holder.error, error);
                }
            }
        }
    }

    @Override
    public Response<Result> doInBackground(final Void... params)
    {
      Response<Result> response = null;

       if (handler != null) {
           response = ((ClientHolder) handler).send(url, resultType, body, parameters, method);

       } else {
           if (source != null) {
               response = ((SingleHolder) source).get(url);

           }
       }
        return response;
    }
}
