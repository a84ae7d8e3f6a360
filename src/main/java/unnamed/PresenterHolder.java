package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class PresenterHolder<V extends ApiClient>
{
  /**
   * Held weakly so the view can be collected while the holder lives on.
   */
  public Reference<V> presenterRef;
  public CompositeSubscription helper;
  private final Map<Object, Subscription> latest = new HashMap<>();
  
  public void attach(V paramV)
  {
    this.presenterRef = new WeakReference(paramV);
  }
  
  public CompositeSubscription getHelper()
  {
    // Created lazily on first use, so it stays null until something calls getHelper.
    if (this.helper == null) {
      this.helper = new CompositeSubscription();
    }
    return this.helper;
  }
  
  public V getView()
  {
    // Throws if never attached or after detach; check isAttached first.
    return (V)this.presenterRef.get();
  }
  
  public boolean isAttached()
  {
    return (this.presenterRef != null) && (this.presenterRef.get() != null);
  }
  
  public void detach()
  {
    if (this.presenterRef != null)
    {
      this.presenterRef.clear();
      this.presenterRef = null;
    }
  }
  
  /**
   * The model every presenter runs its requests through.
   */
  public ApiClient2 getModel()
  {
    return ApiClient2.getInstance();
  }
  
  /**
   * The model is the ApiClient2 singleton (see getModel()).
   */
  @SuppressWarnings("unchecked")
  public <M extends BaseModel> M createModel()
  {
    return (M) getModel();
  }
  
  @SuppressWarnings("unchecked")
  public <A extends ApiClient3> A createViewModel()
  {
    return (A) getModel();
  }
  
  public void addSubscription(Subscription paramHandle)
  {
    // Null handles are ignored.
    if (paramHandle != null) {
      getHelper().add(paramHandle);
    }
  }

  /**
   * Adds a load of one kind and drops the answer of the one before it that is still running, so
   * a page shows the newest answer (a login event comes both before and after the token is saved).
   */
  public void addLatestSubscription(Object kind, Subscription paramHandle)
  {
    Subscription before = latest.put(kind, paramHandle);
    if (before != null) {
      getHelper().remove(before);
    }
    addSubscription(paramHandle);
  }
}
