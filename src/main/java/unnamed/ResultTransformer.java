/*
 * Applies the transformer currently held by the StreamConfig singleton to each upstream
 * Observable, looking it up anew on every call.
 */
package unnamed;

import rx.Observable;
import rx.functions.Func1;

public final class ResultTransformer implements Func1<Observable, Observable> {

    @Override
    public Observable call(Observable upstream) {
        return StreamConfig.getInstance().getTransformer().apply(upstream);
    }
}
