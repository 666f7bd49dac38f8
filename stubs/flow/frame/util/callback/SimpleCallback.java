package flow.frame.util.callback;

/**
 * Stand-in for the ad framework's callback helper.
 */
public class SimpleCallback {

    public static <T> void call(Callback<T> callback, T value) {
        if (callback != null) {
            callback.onCall(value);
        }
    }
}
