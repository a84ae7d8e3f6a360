package unnamed;

/**
 * The common envelope of every reply of the app's server ({"code":"0","message":"ok","data":...}).
 * CommBean implements it; ApiClient3 reads the code to tell success from failure.
 */
public interface ApiResponse {

    int getCode();

    String getMessage();
}
