package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class PresenterHolder<V extends BaseView>
{
  /**
   * Held weakly so the view can be collected while the holder lives on.
   */
  public Reference<V> presenterRef;
  public SubscriptionContainer helper;
  
  public void attach(V paramV)
  {
    this.presenterRef = new WeakReference(paramV);
  }
  
  public SubscriptionContainer getHelper()
  {
    // Created lazily on first use, so it stays null until something calls getHelper.
    if (this.helper == null) {
      this.helper = new SubscriptionContainer();
    }
    return this.helper;
  }
  
  public V getPresenter()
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
  
  public abstract <M extends BaseModel> M createModel();
  
  public abstract <A extends ApiClient3> A createViewModel();
  
  public void addSubscription(SubscriptionHandle paramHandle)
  {
    // Null handles are ignored.
    if (paramHandle != null) {
      getHelper().add(paramHandle);
    }
  }
}
