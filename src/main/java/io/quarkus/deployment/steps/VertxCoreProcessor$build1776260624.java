/*
 * Configures the Vert.x instance. It reads VertxConfiguration from Config, plus the shutdown
 * context and the executor under proxykey61, then calls configureVertx with an empty customizer
 * list. It stores that result and the main and boss suppliers under proxykey66, 69 and 70.
 * SyntheticBeansProcessor.initRuntime reads those three keys as bean values, so this task sits
 * between ThreadPoolSetup.createExecutor and that step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        final Object[] arguments = $quarkus$createArray();
        deploy_0(startupContext, arguments);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] arguments) {
        VertxCoreRecorder vertxRecorder = new VertxCoreRecorder();
        VertxConfiguration vertxConfiguration = Config.VertxConfiguration;
        // Nothing is added, so configureVertx receives no customizers.
        List customizers = new ArrayList<>();
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // The value under proxykey61 is put by ThreadPoolSetup.createExecutor; a value that is not
        // an ExecutorService throws ClassCastException here.
        ExecutorService executorService = (ExecutorService) startupContext.getValue("proxykey61");
        startupContext.putValue("proxykey66", vertxRecorder.configureVertx(vertxConfiguration, launchMode, shutdownContext, customizers, executorService));
        // mainSupplier and bossSupplier are called on the same recorder instance, after
        // configureVertx has run on it.
        startupContext.putValue("proxykey69", vertxRecorder.mainSupplier());
        startupContext.putValue("proxykey70", vertxRecorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
