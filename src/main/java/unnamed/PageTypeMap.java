/*
 * Maps page keys to a type of 1 or 2. A get on any other key returns null, as with any HashMap.
 * Each new instance is filled again and stays mutable.
 */
package unnamed;

import java.util.HashMap;

@SuppressWarnings({"all"})
public final class PageTypeMap extends HashMap<String, Integer>
{
  public PageTypeMap()
  {
    put("home", Integer.valueOf(1));
    put("cart", Integer.valueOf(1));
    put("orderlist", Integer.valueOf(1));
    put("special", Integer.valueOf(2));
    put("item", Integer.valueOf(2));
    put("channel", Integer.valueOf(2));
    put("search", Integer.valueOf(2));
    put("baichunh5", Integer.valueOf(2));
    put("baichunnative", Integer.valueOf(2));
    put("signhome", Integer.valueOf(1));
    put("callhome", Integer.valueOf(1));
    put("iconhome", Integer.valueOf(2));
    put("integral", Integer.valueOf(2));
    put("tbitem", Integer.valueOf(2));
    put("amountitem", Integer.valueOf(2));
    put("userhome", Integer.valueOf(1));
    put("wxbindphone", Integer.valueOf(1));
    put("teamlist", Integer.valueOf(1));
    put("rank", Integer.valueOf(1));
    put("local_tb_seller", Integer.valueOf(2));
  }
}
