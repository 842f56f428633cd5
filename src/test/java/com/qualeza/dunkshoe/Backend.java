package com.qualeza.dunkshoe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the backend stand-in, points the app's API base at it, and runs the main
 * looper until the app's answers have arrived.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws Exception {
        // Each test is a new app process, whose account is read from its own storage: the user's
        // remembered context and id sets of an earlier test go.
        User.currentUser = null;
        Field appContext = User.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, null);
        Field sets = User.class.getDeclaredField("sets");
        sets.setAccessible(true);
        ((Map<?, ?>) sets.get(null)).clear();
        BackendServer server = new BackendServer(0);
        System.setProperty("dunkshoe.api.base", server.start());
        return server;
    }

    /**
     * Runs the main looper, 100 ms of its time a step, until the condition holds, for 30 seconds
     * at most; tells whether it held.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(30000, condition);
    }

    private static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Signs in through the app's client and waits for the answer: the stored account of an
     * earlier sign-in counts as signed in until this one's answer. Tells whether it came.
     */
    public static boolean signIn(Context context, String name, String password) throws InterruptedException {
        boolean[] answered = new boolean[1];
        UserApiClient.httpHandler(context).authenticationWithAccount(name, password, response -> answered[0] = true);
        return await(() -> answered[0]);
    }

    /**
     * Stops the server once the app's requests under way have reached their screens (for 5
     * seconds at most), so that no screen of this test asks the next test's server or takes its
     * sign-in's answer.
     */
    public static void stop(BackendServer server) {
        try {
            Field instance = UserApiClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            UserApiClient client = (UserApiClient) instance.get(null);
            if (client != null) {
                ThreadPoolExecutor requests = (ThreadPoolExecutor) client.httpClient.getThreadPool();
                // quiet on two steps in a row, so that a request just handed to a thread counts
                int[] quiet = new int[1];
                await(5000, () -> {
                    boolean idle = requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
                    quiet[0] = idle ? quiet[0] + 1 : 0;
                    return quiet[0] == 2;
                });
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            server.stop();
        }
    }
}
