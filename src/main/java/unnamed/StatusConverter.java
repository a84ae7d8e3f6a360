package unnamed;

/** A reply whose HTTP status is not 2xx fails with code HTTP_<status>. */
public class StatusConverter implements PostConverter {

    @Override
    public void after(ConverterChain.Exchange e) {
        if (!e.failed() && (e.status < 200 || e.status >= 300)) {
            e.fail("HTTP_" + e.status, null);
        }
    }
}
