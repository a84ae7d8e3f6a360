/*
 * Fills the converter chain at construction with a fixed sequence, from PrepareConverter first to
 * DeliveryConverter last.
 */
package unnamed;

public final class DefaultConverterSet extends ConverterChain {

    public DefaultConverterSet() {
        CacheConverter baseC2A = new CacheConverter();
        ParamConverter baseA2C = new ParamConverter();
        ErrorConverter baseB2C = new ErrorConverter();

        addConverter(new PrepareConverter());

        // these three are registered in both stages, so the stage is picked by cast
        addConverter((PreConverter) baseC2A);
        addConverter((PreConverter) baseA2C);
        addConverter(new SignConverter(new SignGenerator()));
        addConverter(new TransportConverter(new TransportFactory()));

        // ErrorConverter's pre-stage entry comes after the transport converter, while the cache
        // and param pre-stage entries come before signing; moving any of these lines changes that
        // sequence.
        addConverter((PreConverter) baseB2C);
        addConverter(new CheckConverter());
        addConverter(new StatusConverter());
        addConverter((PostConverter) baseB2C);
        addConverter(new AuthConverter());
        addConverter(new LimitConverter());
        addConverter((PostConverter) baseC2A);
        addConverter((PostConverter) baseA2C);

        addConverter(new ParseConverter());
        addConverter(new DeliveryConverter());
    }

}
