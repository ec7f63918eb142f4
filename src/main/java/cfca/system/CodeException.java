package cfca.system;

/**
 * An exception that carries the error code the caller reports, e.g. 280001 for a failed
 * connection.
 */
public class CodeException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from the message, so callers can test the code without parsing the text.
     */
    private final String code; // 错误码

    public CodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
