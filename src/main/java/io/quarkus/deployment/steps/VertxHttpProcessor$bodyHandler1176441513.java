/*
 * Runs one startup step: builds a VertxHttpRecorder from the HTTP build-time and runtime
 * configuration held in Config, calls createBodyHandler and stores the result in the
 * StartupContext under "proxykey74", where later steps can fetch it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context before deploy_0 runs, so it is current for
        // everything that step does.
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig buildTimeRunTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration runTimeConfig = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(runTimeConfig);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeRunTimeConfig, runtimeValue);
        Object returnValue = recorder.createBodyHandler();
        context.putValue("proxykey74", returnValue);
    }

    /**
     * Returns a new empty array on each call; deploy_0 receives it but reads no element.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
