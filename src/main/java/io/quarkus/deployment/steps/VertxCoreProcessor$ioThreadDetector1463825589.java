/*
 * Gets the I/O thread detector from a new VertxCoreRecorder and stores it in the startup context
 * under proxykey31. deploy records the step name and then calls deploy_0 with an empty argument
 * array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        final Object[] arguments = $quarkus$createArray();
        deploy_0(startupContext, arguments);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] arguments) {
        VertxCoreRecorder vertxRecorder = new VertxCoreRecorder();
        startupContext.putValue("proxykey31", vertxRecorder.detector());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
