/*
 * Wraps one OkHttp request as an RxJava 1 Observable that emits a single Response, which
 * HttpResultTransformer then turns into HttpResult values. CallOnSubscribe makes a fresh Call for
 * each subscriber and installs a CallSubscription as both its Subscription and its Producer. The
 * blocking execute therefore runs on the thread that first requests data, and unsubscribing
 * cancels the call. The factory itself is a singleton held in a nested holder class.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;

public class CallObservableFactory {
   public static CallObservableFactory getInstance() {
      return CallObservableFactory.InstanceHolder.getInstance();
   }

   /**
    * Nothing is sent until something subscribes, and each subscription runs its own Call, so
    * subscribing twice sends the request twice.
    */
   public Observable<HttpResult> createObservable(OkHttpClient client, Request request) {
      return Observable.create(new CallObservableFactory.CallOnSubscribe(request, client)).compose(HttpResultTransformer.instance());
   }

   /**
    * The inherited AtomicBoolean value serves as the has-executed flag.
    */
   private static final class CallSubscription<T> extends AtomicBoolean implements Subscription, Producer {
      public final Call call;
      public final Subscriber<? super Response> subscriber;

      public CallSubscription(Call call, Subscriber<? super Response> subscriber) {
         this.call = call;
         this.subscriber = subscriber;
      }

      @Override
      public boolean isUnsubscribed() {
         return this.call.isCanceled();
      }

      // Executes the call only once, on the first positive request.
      @Override
      public void request(long n) {
         if (n < 0L) {
            throw new IllegalArgumentException("n < 0: " + n);
         } else if (n != 0L && this.compareAndSet(false, true)) {
            try {
               Response response = this.call.execute();
               if (!this.subscriber.isUnsubscribed()) {
                  this.subscriber.onNext(response);
               }
            } catch (Throwable error) {
               // throwIfFatal rethrows fatal errors, such as virtual machine errors, instead of
               // delivering them through onError.
               Exceptions.throwIfFatal(error);
               if (!this.subscriber.isUnsubscribed()) {
                  this.subscriber.onError(error);
               }

               // Returning here skips onCompleted, so an errored stream never also completes.
               return;
            }

            if (!this.subscriber.isUnsubscribed()) {
               this.subscriber.onCompleted();
            }

         }
      }

      @Override
      public void unsubscribe() {
         this.call.cancel();
      }
   }

   private static final class CallOnSubscribe<T> implements Observable.OnSubscribe<Response> {
      public final OkHttpClient client;
      public final Request request;

      public CallOnSubscribe(Request originalRequest, OkHttpClient client) {
         this.client = client;
         this.request = originalRequest;
      }

      @Override
      public void call(Subscriber<? super Response> subscriber) {
         Call call = this.client.newCall(this.request);
         CallObservableFactory.CallSubscription callArbiter = new CallObservableFactory.CallSubscription(call, subscriber);
         // add makes the subscriber's unsubscribe cancel the call; setProducer then passes the
         // subscriber's demand to request, which is where execute actually runs.
         subscriber.add(callArbiter);
         subscriber.setProducer(callArbiter);
      }
   }

   private static class InstanceHolder {
      public static CallObservableFactory INSTANCE = new CallObservableFactory();

      public static CallObservableFactory getInstance() {
         return INSTANCE;
      }
   }
}
