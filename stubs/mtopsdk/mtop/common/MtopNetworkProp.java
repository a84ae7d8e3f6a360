// Stand-in for mtopsdk's MtopNetworkProp (mtopsdk.mtop.common): per-call network settings (only the flow-control fields).
package mtopsdk.mtop.common;

public class MtopNetworkProp {

    /** The flow-control value, as text. */
    public String ka;

    /** Whether flow control applies. */
    public boolean la;
}
