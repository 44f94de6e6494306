/*
 * Starts the HTTP server at startup: a recorder built from Config gets the Vert.x supplier,
 * shutdown context and I/O-thread supplier from the StartupContext, a fixed NORMAL launch mode, an
 * empty subprotocol list and three boolean literals. startServer runs inside a catch-all that
 * rethrows whatever it throws, unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        try {
            HttpBuildTimeConfig buildTimeRunTimeConfig = Config.HttpBuildTimeConfig;
            HttpConfiguration runTimeConfig = Config.HttpConfiguration_2;
            RuntimeValue runtimeValue = new RuntimeValue(runTimeConfig);
            VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeRunTimeConfig, runtimeValue);
            // The list stays empty; nothing is added before startServer receives it.
            List websocketSubProtocols = new ArrayList();
            Supplier vertx = (Supplier) context.getValue("proxykey66");
            ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            Supplier ioThreads = (Supplier) context.getValue("proxykey40");
            recorder.startServer(vertx, shutdownContext, launchMode, false, true, ioThreads, websocketSubProtocols, false);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally; the leading throw only tells the compiler this path
            // ends, while the original Throwable, checked or not, leaves deploy_0 unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it never fails and the same object
        // is thrown.
        throw (T) thrown;
    }

}
