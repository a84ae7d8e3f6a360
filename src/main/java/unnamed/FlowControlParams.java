package unnamed;

/**
 * The request a flow-control decision is about: its api and version, so that it can be sent
 * again.
 */
public class FlowControlParams {
    public String api;
    public String version;
}
