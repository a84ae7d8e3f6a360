package unnamed;

/** A reply without a body is EMPTY_RESPONSE. */
public class CheckConverter implements PostConverter {

    @Override
    public void after(ConverterChain.Exchange e) {
        if (!e.failed() && (e.body == null || e.body.trim().isEmpty())) {
            e.fail("EMPTY_RESPONSE", null);
        }
    }
}
