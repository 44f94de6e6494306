/*
 * Boots the standalone RESTEasy handler. It wraps the HTTP configuration for the recorder and
 * builds a Vert.x request handler from the proxykey66 Supplier and the proxykey61 executor. It
 * stores that handler under proxykey155, then starts the recorder with the shared ShutdownContext.
 * Because the handler is stored before start is called, it is in the context even if start throws.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {

    public ResteasyStandaloneBuildStep$boot1866225954() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        RuntimeValue<HttpConfiguration> httpConfiguration = new RuntimeValue<>(Config.HttpConfiguration_2);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(httpConfiguration);
        ResteasyVertxConfig vertxConfig = new ResteasyVertxConfig();
        // Only the response buffer size is set. Every other field keeps the value of a freshly
        // constructed ResteasyVertxConfig.
        vertxConfig.responseBufferSize = 8191;
        // The proxykey61 object is cast to Executor here and to ExecutorService in the
        // context-propagation task, so the stored object must satisfy both casts.
        Object requestHandler = recorder.vertxRequestHandler((Supplier) startupContext.getValue("proxykey66"), (Executor) startupContext.getValue("proxykey61"), vertxConfig);
        startupContext.putValue("proxykey155", requestHandler);
        // The ShutdownContext is looked up by its class name rather than by a proxy key.
        recorder.start((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
