/*
 * Runs sender.send on an AsyncTask worker thread and passes the resulting status back on the main
 * thread.
 */
package unnamed;

import android.os.AsyncTask;

import net.solvefen.AsyncRequestSender;
import net.solvefen.Request;
import net.solvefen.Response;

/**
 * Sends one request off the main thread and hands the status to the listener, if any.
 */
public class SendRequestTask extends AsyncTask<Integer, Void, Response.Status> {

    final AsyncRequestSender sender;

    final Request request;

    final AsyncRequestSender.Listener listener;

    public SendRequestTask(AsyncRequestSender sender, Request request,
            AsyncRequestSender.Listener listener) {
        this.sender = sender;
        this.request = request;
        this.listener = listener;
    }

    /**
     * The Integer params are not used; the request comes from the constructor.
     */
    @Override
    protected Response.Status doInBackground(Integer... params) {
        return sender.send(request);
    }

    @Override
    protected void onPostExecute(Response.Status status) {
        // With a null listener the task only sends, and the status is dropped.
        if (listener != null) {
            listener.onResult(status);
        }
    }

}
