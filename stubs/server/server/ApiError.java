// Stand-in for the app's backend (test sources only): an error answer {code, message, data: []}.
package server;

public class ApiError extends Exception {

    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
