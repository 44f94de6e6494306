/*
 * Configures and starts Vert.x at startup: configureVertx receives the supplier under
 * "proxykey66", two new empty HashMaps, the NORMAL launch mode and the shutdown context.
 * forceStart is then called with the same supplier, and its result is stored under "proxykey132"
 * for later steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        VertxRecorder recorder = new VertxRecorder();
        Supplier vertx = (Supplier) context.getValue("proxykey66");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // Configuration is applied before forceStart is called on the same supplier.
        recorder.configureVertx(vertx, new HashMap(), launchMode, shutdownContext, new HashMap());
        Object returnValue = recorder.forceStart((Supplier)context.getValue("proxykey66"));
        context.putValue("proxykey132", returnValue);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
