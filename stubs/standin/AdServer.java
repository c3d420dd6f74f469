package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad networks' servers, shared by the stand-in ad SDKs in stubs/. No ad server
 * exists here: every load fails, answered later on the main thread. Only a test sets {@link #fill}
 * to make the loads it starts from then on succeed.
 */
public final class AdServer {

    public static boolean fill;

    /** Decides the load now, as the request goes out, and answers it on the main thread later. */
    public static void load(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).postDelayed(fill ? loaded : failed, 100);
    }
}
