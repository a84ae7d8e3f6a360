/*
 * Declares no members of its own and only extends ApiClient.
 */
package unnamed;

public interface ViewContract extends ApiClient {
}
