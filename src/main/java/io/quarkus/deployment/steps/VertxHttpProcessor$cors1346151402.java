/*
 * Startup step that builds a CORS recorder over the HTTP runtime configuration and stores the
 * handler it returns in the shared startup context. deploy records the step name, then passes an
 * empty argument array to deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

/**
 * Startup task that stores the CORS handler under "proxykey36"; it is null while CORS is off.
 */
public class VertxHttpProcessor$cors1346151402 implements StartupTask {

    public VertxHttpProcessor$cors1346151402() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // The recorder reads the same HttpConfiguration_2 root that ApplicationImpl uses for its
        // host and port log line.
        startupContext.putValue("proxykey36", new CORSRecorder(Config.HttpConfiguration_2).corsHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
