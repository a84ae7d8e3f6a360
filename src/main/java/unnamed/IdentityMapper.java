/*
 * Returns the Payload it is given as is, the same reference, null included.
 */
package unnamed;

public class IdentityMapper
{
  public Payload passThrough(Payload paramPayload)
  {
    return paramPayload;
  }
}
