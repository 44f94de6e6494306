/*
 * Startup step that asks a new Vert.x core recorder to work out the event loop thread count from
 * the Vert.x configuration root, then stores the result in the shared startup context. deploy
 * records the step name and passes an empty argument array to deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that stores the supplier of the event loop thread count under "proxykey40".
 */
public class VertxCoreProcessor$eventLoopCount446946288 implements StartupTask {

    public VertxCoreProcessor$eventLoopCount446946288() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // If nothing has read Config yet, reading Config.VertxConfiguration initializes that
        // class, which builds the whole configuration.
        startupContext.putValue("proxykey40", new VertxCoreRecorder().calculateEventLoopThreads(Config.VertxConfiguration));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
