package unnamed;

/** Checks the call names its URL and API, and stamps it with the time (parameter "t", seconds). */
public class PrepareConverter implements PreConverter {

    @Override
    public void before(ConverterChain.Exchange e) {
        if (e.url == null || e.url.isEmpty() || e.api == null || e.api.isEmpty()) {
            e.fail("PARAM_MISSING", "url or api missing");
            return;
        }
        e.params.put("api", e.api);
        e.params.put("t", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
