package unnamed;

public final class NullInterceptor implements Interceptor {
    @Override
    public RemoteRequest intercept(Request request, Chain chain) {
        return null;
    }

}
