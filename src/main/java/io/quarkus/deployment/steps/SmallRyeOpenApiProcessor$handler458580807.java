/*
 * Builds the OpenAPI document handler from the runtime OpenAPI config, through a recorder bound to
 * the runtime HTTP config, and stores it under proxykey92.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

/**
 * Startup task that stores the OpenAPI document handler under "proxykey92".
 */
public class SmallRyeOpenApiProcessor$handler458580807 implements StartupTask {

    public SmallRyeOpenApiProcessor$handler458580807() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        OpenApiRecorder recorder = new OpenApiRecorder(new RuntimeValue<>(Config.HttpConfiguration_2));
        // The handler is only stored here, not registered; a task must read proxykey92 to use it.
        startupContext.putValue("proxykey92", recorder.handler(Config.OpenApiRuntimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
