/*
 * deploy first records the step name on the shared startup context, then builds an empty argument
 * array and hands it to deploy_0, which makes a new Vert.x core recorder and stores what its
 * executionContextHandler returns, so that value can be read back by its key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that stores the Vert.x execution context handler under "proxykey38".
 */
public class VertxCoreProcessor$createVertxContextHandlers1591046784 implements StartupTask {

    public VertxCoreProcessor$createVertxContextHandlers1591046784() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // A fresh recorder is made on each call, and args is never read.
        startupContext.putValue("proxykey38", new VertxCoreRecorder().executionContextHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
