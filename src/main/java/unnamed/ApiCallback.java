package unnamed;

/**
 * Receives the outcome of one request run by ApiClient3.request, on the main thread.
 * onSuccess gets the reply when its code is a success code; onFailure gets everything else:
 * the reply's code, message and the reply itself when the server answered with another code
 * (e.g. 403 = not logged in), the HTTP status for a non-2xx reply, and -1 with a null data for a
 * network error.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String message, Object data);

    /**
     * Download progress (FileDownloadTask); done is true once current reaches total.
     */
    public void onProgress(long current, long total, boolean done) {
    }
}
