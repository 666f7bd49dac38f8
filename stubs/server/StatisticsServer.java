package server;

import android.util.Log;

/**
 * Stand-in for the statistics server: it receives each record and logs it.
 */
public class StatisticsServer {

    public static final String TAG = "StatisticsServer";

    public static void receive(String record) {
        Log.i(TAG, record);
    }
}
