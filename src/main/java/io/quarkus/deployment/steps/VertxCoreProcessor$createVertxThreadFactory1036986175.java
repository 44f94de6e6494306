/*
 * Creates the Vert.x thread factory for NORMAL launch mode and stores it under proxykey34.
 * ThreadPoolSetup.createExecutor reads that key as its ThreadFactory, so this task must run before
 * that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        final Object[] arguments = $quarkus$createArray();
        deploy_0(startupContext, arguments);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] arguments) {
        VertxCoreRecorder vertxRecorder = new VertxCoreRecorder();
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // The factory is stored uncast; the reader casts it to ThreadFactory.
        startupContext.putValue("proxykey34", vertxRecorder.createThreadFactory(launchMode));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
