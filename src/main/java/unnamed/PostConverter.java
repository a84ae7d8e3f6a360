package unnamed;

/** A converter of ConverterChain's second stage: checks, maps or delivers the reply. */
public interface PostConverter {
    void after(ConverterChain.Exchange exchange);
}
