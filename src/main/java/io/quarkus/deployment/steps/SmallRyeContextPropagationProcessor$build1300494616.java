/*
 * Sets up context propagation at runtime using the executor stored under proxykey61 and the shared
 * ShutdownContext. It then builds a managed executor from that same executor and stores it under
 * proxykey64.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    public SmallRyeContextPropagationProcessor$build1300494616() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        // configureRuntime is called before initializeManagedExecutor, and both receive the same
        // proxykey61 object. That object must be an ExecutorService for these casts to succeed, or
        // the task fails with a ClassCastException.
        recorder.configureRuntime((ExecutorService) startupContext.getValue("proxykey61"), (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
        Object managedExecutor = recorder.initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey61"));
        startupContext.putValue("proxykey64", managedExecutor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
