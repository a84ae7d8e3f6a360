package unnamed;

/** A converter of ConverterChain's first stage: prepares or sends the call. */
public interface PreConverter {
    void before(ConverterChain.Exchange exchange);
}
