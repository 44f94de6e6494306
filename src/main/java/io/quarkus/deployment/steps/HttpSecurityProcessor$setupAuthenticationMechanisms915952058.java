/*
 * Builds the HTTP security recorder from the runtime and build-time HTTP config, and stores its
 * basic authentication supplier under proxykey44.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup task that stores the basic authentication mechanism supplier under "proxykey44".
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms915952058 implements StartupTask {

    public HttpSecurityProcessor$setupAuthenticationMechanisms915952058() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // The runtime HTTP config is wrapped in a RuntimeValue as the recorder takes it; the
        // build-time config is passed both here and again to setupBasicAuth.
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(new RuntimeValue<>(Config.HttpConfiguration_2), Config.HttpBuildTimeConfig);
        startupContext.putValue("proxykey44", recorder.setupBasicAuth(Config.HttpBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
