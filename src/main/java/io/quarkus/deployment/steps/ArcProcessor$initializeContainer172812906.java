package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

/**
 * Startup task that starts the bean container and stores it under "proxykey145".
 */
public class ArcProcessor$initializeContainer172812906 implements StartupTask {

    public ArcProcessor$initializeContainer172812906() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // Any Throwable is passed on unchanged through rethrow$.
        try {
            ArcRecorder recorder = new ArcRecorder();
            // The shutdown context must already be stored under this key by an earlier step.
            ArcContainer container = recorder.getContainer((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
            // No bean container listeners are registered, so the list stays empty.
            startupContext.putValue("proxykey145", recorder.initBeanContainer(container, new ArrayList()));
        } catch (Throwable undeclared) {
            // rethrow$ never returns; the throw only satisfies the compiler.
            throw rethrow$(undeclared);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased at run time, so checked exceptions pass through without being
        // wrapped.
        throw (T) thrown;
    }

}
