/*
 * Contract for a store of RpcCache entries addressed by one string or by a pair of strings. put
 * and remove report their outcome as a boolean.
 */
package unnamed;

import anetwork.network.cache.RpcCache;

public interface RpcCacheStore
{
  public abstract boolean exists(String paramString);
  
  public abstract boolean existsFor(String paramString1, String paramString2);
  
  public abstract boolean put(String paramString1, String paramString2, RpcCache paramRpcCache);
  
  public abstract RpcCache get(String paramString1, String paramString2);
  
  public abstract boolean remove(String paramString);
}
