package unnamed;

/** HTTP 420/429: the server limits the caller (LIMITED). */
public class LimitConverter implements PostConverter {

    @Override
    public void after(ConverterChain.Exchange e) {
        if (e.status == 420 || e.status == 429) {
            e.limited = true;
            e.errorCode = "LIMITED";
            e.errorMessage = "请求过于频繁，请稍后再试";
        }
    }
}
