package flow.frame.util.callback;

/**
 * Stand-in for the ad framework's callback.
 */
public interface Callback<T> {
    void onCall(T value);
}
