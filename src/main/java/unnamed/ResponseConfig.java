package unnamed;

/**
 * How ResponseParser reads a JSON reply: the key of its code, and the exception (or null) that
 * a code stands for.
 */
public class ResponseConfig {

    public interface CodeChecker {
        String getCodeKey();

        Exception getException(int code);
    }

    public final CodeChecker codeChecker;

    public ResponseConfig(CodeChecker codeChecker) {
        this.codeChecker = codeChecker;
    }
}
