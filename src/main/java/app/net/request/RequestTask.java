package app.net.request;

import android.os.AsyncTask;

import app.http.client.ClientHolder;
import app.http.client.ErrorCallback;
import app.http.client.Response;
import app.http.client.SingleHolder;
import app.net.model.Param;
import app.common.util.ErrorUtils;

import java.util.List;

/**
 * Runs one request off the main thread and delivers the outcome on it. Exactly one of handler
 * (multi constructor) or source (single constructor) is non-null, and that choice decides the path
 * in both background and post-execute.
 */
public class RequestTask<T,Result> extends AsyncTask<Void, Void, Response<Result>>
{
    public interface  MultiCall<T,R>{}
    public interface  SingleCall<R>{}
    public final MultiCall<T,Result> handler;
    public final SingleCall<Result> source;
    public final T extra;
    public final List<Param> headers;
    public final String url;
    public final String path;
    public final Class<Result> resultType;

    /**
     * Multi-call form: handler must really be a ClientHolder, since both execution steps cast it
     * without checking.
     */
    public RequestTask(final String url, final Class<Result> resultType, final T extra, final List<Param> headers, final String path, final MultiCall<T,Result> handler)
    {
        this.url = url;
        this.extra = extra;
        this.headers = headers;
        this.handler = handler;
        this.path = path;
        this.resultType = resultType;
        this.source = null;
    }
    /**
     * Single-call form: only url and source are kept; source must be a SingleHolder or the casts
     * below throw.
     */
    public  RequestTask(final String url, final SingleCall<Result> source)
    {
        this.url = url;
        this.extra = null;
        this.headers = null;
        this.handler = null;
        this.path = null;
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
        // A null result means failure. The error is read from the holder, so the background step
        // must record it there before returning null.
        if (handler != null) {
            ClientHolder resultSum= (ClientHolder) handler;

            if (result != null) {
                resultSum.callback.onSuccess(result);
            } else {
                // With a null result and no recorded error, neither callback fires.
                if (resultSum.error != null) {
                    String error = ErrorUtils.classify(resultSum.error);
                    // Network failures are not reported straight away; a connectivity check runs
                    // first and its ErrorCallback receives the holder.
                    if (error.equals("Network")) {
                        resultSum.request.checkConnection(new ErrorCallback( resultSum));

                    } else {
                        resultSum.callback.onError(resultSum.error, error);
                    }
                }
            }

        } else {
            // On this path a response goes to the callback's onSuccess and a recorded error to its
            // onError.
            if (source != null) {
                SingleHolder sss = (SingleHolder) source;
                // classify is called even when no error was recorded, so it must accept a null
                // error here.
                String error = ErrorUtils.classify(sss.error);

                if (result != null) {
                    sss.callback.onSuccess(result);
                } else if (sss.error != null) {
                    sss.callback.onError(sss.error, error);
                }
            }
        }
    }

    @Override
    public Response<Result> doInBackground(final Void... params)
    {
      // Stays null when neither handler nor source is set, which the post-execute step treats as a
      // silent no-op.
      Response<Result> resultSum = null;

       if (handler != null) {
           resultSum = ((ClientHolder) handler).send(url, resultType, extra, headers, path);

       } else {
           if (source != null) {
               SingleHolder resultSum1= (SingleHolder) source;
               resultSum = resultSum1.get( url);

           }
       }
        return resultSum;
    }
}
