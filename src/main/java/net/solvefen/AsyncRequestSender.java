/*
 * Sends a Request through the inherited execute and reduces the reply to a Response.Status. The
 * reply is obtained either on the calling thread or by starting a SendRequestTask that is given
 * this sender, the request and the listener, which then receives the status.
 */
package net.solvefen;

import unnamed.SendRequestTask;

public class AsyncRequestSender extends RequestClient {
    private static final String logTag = AsyncRequestSender.class.getName();

    /**
     * 同步发送消息
     * 
     * @return 返回的结果，无结果时为 FAIL
     */
    public Response.Status send(Request request) {
        Response response
            = this.execute(request, Response.class);
        // A null reply from execute is reported as FAIL instead of being dereferenced.
        if (response == null) {
            return Response.Status.FAIL;
        }
        return response.status;
    }

    // 异步发送消息，启动失败时回调 FAIL
    public void sendAsync(Request request, AsyncRequestSender.Listener listener) {
        try {
            new SendRequestTask(this, request,
                    listener).execute(new Integer[0]);
        } catch (Exception e) {
            // If creating or starting the task throws, the error is logged and a non-null listener
            // is told FAIL at once, on the calling thread.
            LogUtil.error(logTag, "", e);
            if (listener != null) {
                listener.onResult(Response.Status.FAIL);
            }
        }
    }

    /** Told the status of a request sent with sendAsync. */
    public interface Listener {
        void onResult(Response.Status status);
    }
}
