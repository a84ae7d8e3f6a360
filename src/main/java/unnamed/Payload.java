package unnamed;

/**
 * The value IdentityMapper passes through.
 */
public class Payload {
}
