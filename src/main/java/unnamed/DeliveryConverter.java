package unnamed;

/** Hands the finished exchange, good or failed, to its listener. */
public class DeliveryConverter implements PostConverter {

    @Override
    public void after(ConverterChain.Exchange e) {
        if (e.listener != null) {
            e.listener.onFinished(e);
        }
    }
}
