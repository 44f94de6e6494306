/*
 * Creates the base router and a second router derived from it at startup. The result of
 * initializeRouter is stored under "proxykey76", then read back and passed to createMutinyRouter,
 * whose result goes under "proxykey77". Later steps that add routes to or finalize these routers
 * read those two keys, so this step must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig buildTimeRunTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration runTimeConfig = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(runTimeConfig);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeRunTimeConfig, runtimeValue);
        Object returnValue = recorder.initializeRouter((Supplier)context.getValue("proxykey66"));
        context.putValue("proxykey76", returnValue);
        // The getValue cast requires initializeRouter to have returned a RuntimeValue.
        Object returnValue0 = recorder.createMutinyRouter((RuntimeValue)context.getValue("proxykey76"));
        context.putValue("proxykey77", returnValue0);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
