package unnamed;

import java.io.IOException;

/** Sends the call (unless a cached reply answered it); an I/O failure is NETWORK_ERROR. */
public class TransportConverter implements PreConverter {

    public final TransportFactory factory;

    public TransportConverter(TransportFactory factory) {
        this.factory = factory;
    }

    @Override
    public void before(ConverterChain.Exchange e) {
        if (e.failed() || e.fromCache) {
            return;
        }
        try {
            factory.create().send(e);
        } catch (IOException ex) {
            e.fail("NETWORK_ERROR", ex.getMessage());
        }
    }
}
