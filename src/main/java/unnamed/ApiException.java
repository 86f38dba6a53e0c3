package unnamed;

/**
 * An error answer of the backend (code other than 0), as HttpClient hands it to the error path.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
