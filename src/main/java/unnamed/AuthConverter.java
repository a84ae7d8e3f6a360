package unnamed;

/** HTTP 401/403: the session is gone, the caller must log in again (NEED_LOGIN). */
public class AuthConverter implements PostConverter {

    @Override
    public void after(ConverterChain.Exchange e) {
        if (e.status == 401 || e.status == 403) {
            e.needLogin = true;
            e.errorCode = "NEED_LOGIN";
            e.errorMessage = "请先登录";
        }
    }
}
