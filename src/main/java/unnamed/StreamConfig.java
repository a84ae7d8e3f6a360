package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The treatment every request stream gets before it is subscribed (ResultTransformer):
 * by default the work runs on an io thread and the results arrive on the main thread.
 */
public class StreamConfig {

    public interface StreamTransformer {
        Observable apply(Observable upstream);
    }

    private static final StreamConfig INSTANCE = new StreamConfig();

    private final StreamTransformer transformer = new StreamTransformer() {
        @Override
        public Observable apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static StreamConfig getInstance() {
        return INSTANCE;
    }

    public StreamTransformer getTransformer() {
        return transformer;
    }
}
