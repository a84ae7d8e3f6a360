/*
 * Rx action that routes an ApiResponse to an ApiCallback. Codes that ApiClient3.isSuccessCode
 * accepts go to onSuccess; other codes go to handleFailure with the code, message, callback and
 * response.
 */
package unnamed;

import rx.functions.Action1;

public class ResponseHandler implements Action1 {
    public final ApiClient3 checker;
    public final ApiCallback callback;

    public ResponseHandler(ApiClient3 checker, ApiCallback callback) {
        this.checker = checker;
        this.callback = callback;
    }

    public void call(ApiResponse response) {
        // With a null callback the response is dropped without any check.
        if (this.callback != null) {
            if (this.checker.isSuccessCode(response.getCode())) {
                this.callback.onSuccess(response);
            } else {
                this.checker.handleFailure(response.getCode(), response.getMessage(), this.callback, response);
            }
        }
    }

    /**
     * Raw Action1 entry point; the cast means any other emitted type throws ClassCastException.
     */
    @Override
    public void call(Object o) {
        call((ApiResponse) o);
    }
}
