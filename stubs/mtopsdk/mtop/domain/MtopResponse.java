// Stand-in for mtopsdk's MtopResponse (mtopsdk.mtop.domain): the answer of one mtop call.
package mtopsdk.mtop.domain;

public class MtopResponse {

    public String api;
    public String retCode;
    public String retMsg;
    public byte[] bytedata;
}
