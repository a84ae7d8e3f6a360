/*
 * Subscriber that calls PostEventService.flushEvents on the held service for every Long it
 * receives, and ignores completion and errors.
 */
package unnamed;

import com.galnonor.uisdk.service.PostEventService;

import rx.Subscriber;

public class PostEventSubscriber extends Subscriber<Long> {
    public final PostEventService service;

    public PostEventSubscriber(PostEventService service) {
        this.service = service;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long aLong) {
        PostEventService.flushEvents(service);
    }

}
