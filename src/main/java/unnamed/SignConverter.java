package unnamed;

/** Adds the signature of the query (parameter "sign") before the call is sent. */
public class SignConverter implements PreConverter {

    public final SignGenerator generator;

    public SignConverter(SignGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void before(ConverterChain.Exchange e) {
        if (e.failed() || e.fromCache || e.query == null) {
            return;
        }
        String sign = generator.sign(e.query);
        e.params.put("sign", sign);
        e.query = e.query + (e.query.isEmpty() ? "" : "&") + "sign=" + sign;
    }
}
