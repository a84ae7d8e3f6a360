// Stand-in for ANet's RpcCache (anetwork.network.cache): one cached RPC answer.
package anetwork.network.cache;

import java.io.Serializable;

public class RpcCache implements Serializable {

    public String etag;
    public long lastModified;
    public byte[] body;
}
