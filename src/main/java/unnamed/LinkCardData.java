/*
 * A response body that holds one value: the link card URL read from the JSON payload.
 */
package unnamed;

import org.json.JSONObject;

public class LinkCardData extends JsonResponse
{
  public String linkcardUrl;
  
  public LinkCardData(Integer paramInteger, JSONObject paramJSONObject)
  {
    super(paramInteger, paramJSONObject);
  }
  
  public LinkCardData(JSONObject paramJSONObject)
  {
    super(paramJSONObject);
  }
  
  @Override
  public void parseBody()
  {
    // With no JSON, an EMPTY_DATA error is logged and linkcardUrl stays null. optString gives ""
    // when the key is absent.
    if (this.json == null)
    {
      ExceptionLogger.logMessage(ShareErrors.Response.EMPTY_DATA);
      return;
    }
    this.linkcardUrl = this.json.optString("linkcard_url");
  }
}
