package backend;

/**
 * Backend stand-in: an answer with a non-zero code. A handler throws it; the stand-in sends
 * {"code":code,"msg":msg,"struct":{}}.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
