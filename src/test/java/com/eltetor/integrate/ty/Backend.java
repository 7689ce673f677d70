/*
 * Holds shared test helpers built around one StubServer per JVM. get() starts the server on its
 * first call and routes plain-http traffic to it through the JVM proxy properties. Tests must
 * therefore call get() before the app makes its first request; later calls return the same
 * instance and log. await() pumps the Robolectric main looper while background threads answer.
 * bindDevice() uses await() to block until the server has given a user an id.
 */
package com.eltetor.integrate.ty;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.entity.thirdserver.realestate.Info;
import com.eltetor.integrate.ty.common.intf.biz.RealEstateHttp;
import com.eltetor.stubserver.StubServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/server) once per test JVM on a free port and points the JVM's
 * http proxy at it, as the README's run does, so every plain-http address the app names reaches it.
 */
public final class Backend {
    /**
     * Created once and never stopped here, so its tables and log persist across tests in the same
     * JVM.
     */
    private static StubServer server;

    private Backend() {
    }

    /**
     * synchronized, so two threads can't start two servers.
     */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer();
                // Port 0 lets the server take any free port; the proxy settings below use the port
                // it returns.
                int port = server.start(0);
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(port));
                // An empty exception list sends even local hosts through the proxy.
                System.setProperty("http.nonProxyHosts", "");
            } catch (Exception e) {
                // A failed start leaves server null, so the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Lets the main looper run, its clock moving on, until the condition holds (OkHttp answers on its own threads), for up to 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idles before checking, so pending main-thread work runs at least once even when the
            // condition already holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // The deadline is wall-clock time; simulated looper time moves 50 ms each round
            // regardless.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows a list shows, without its header and footer views. */
    public static int rows(ListView list) {
        // A null adapter counts as 0; for example, 12 adapter items with one header and one footer
        // give 10.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Binds this device to the user through RealEstateHttp.addBindInfo, as the app does, and gives the user the server's id. */
    public static void bindDevice(Context context, final User user, String phone) {
        new RealEstateHttp(context).addBindInfo(user, phone, new RequestListener<List<Info>>() {
            @Override
            public void onSuccess(List<Info> infos) {
                // The server's id is taken from the first Info returned.
                user.setId(infos.get(0).getUserID());
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
        // Waits for a non-empty id, so the user must start with an empty, non-null id; if the bind
        // fails the id stays empty and await fails after 5 s.
        await(() -> !user.getId().isEmpty());
    }
}
