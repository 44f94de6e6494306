/*
 * Completes router setup at startup. A recorder built from Config creates a graceful-shutdown
 * value, mounts the router stored under "proxykey157" onto the one under "proxykey76" with the
 * prefix "/q/", and passes both routers, three prioritized filters and other values from the
 * StartupContext to finalizeRouter. It must run after the steps that put "proxykey76",
 * "proxykey77" and "proxykey157", since it only reads those keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig buildTimeRunTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration runTimeConfig = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(runTimeConfig);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeRunTimeConfig, runtimeValue);
        Object returnValue = recorder.createGracefulShutdownHandler();
        // The value is stored and then read back under the same key for gracefulShutdownFilter, so
        // createGracefulShutdownHandler must return a GracefulShutdownFilter or that later cast
        // throws ClassCastException.
        context.putValue("proxykey159", returnValue);
        RuntimeValue baseRoute = (RuntimeValue) context.getValue("proxykey76");
        RuntimeValue frameworkRoute = (RuntimeValue) context.getValue("proxykey157");
        recorder.mountFrameworkRouter(baseRoute, frameworkRoute, "/q/");
        // Capacity 3 matches the three SimpleFilter entries added below; each takes its handler
        // from the context and gets a distinct priority, 300, 200 and 100.
        List filters = new ArrayList(3);
        Filters.SimpleFilter filter0 = new Filters.SimpleFilter();
        filter0.setHandler((Handler) context.getValue("proxykey36"));
        filter0.setPriority(300);
        filters.add(filter0);
        Filters.SimpleFilter filter1 = new Filters.SimpleFilter();
        filter1.setHandler((Handler) context.getValue("proxykey53"));
        filter1.setPriority(200);
        filters.add(filter1);
        Filters.SimpleFilter filter2 = new Filters.SimpleFilter();
        filter2.setHandler((Handler) context.getValue("proxykey54"));
        filter2.setPriority(100);
        filters.add(filter2);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        // No main router is passed; finalizeRouter gets only the base route and the route stored
        // under "proxykey77".
        Optional mainRouter = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        BeanContainer beanContainer = (BeanContainer) context.getValue("proxykey145");
        Consumer staticResources = (Consumer) context.getValue("proxykey148");
        Supplier vertx = (Supplier) context.getValue("proxykey66");
        RuntimeValue mutinyBaseRoute = (RuntimeValue) context.getValue("proxykey77");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        GracefulShutdownFilter gracefulShutdownFilter = (GracefulShutdownFilter) context.getValue("proxykey159");
        Executor executor = (Executor) context.getValue("proxykey61");
        // Each value here comes from Config, from a context key read above, or from a literal
        // ("/", false, null), and the launch mode is fixed to NORMAL.
        recorder.finalizeRouter(beanContainer, staticResources, filters, vertx, liveReloadConfig, mainRouter, baseRoute, mutinyBaseRoute, "/", launchMode, false, null, gracefulShutdownFilter, shutdownConfig, executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
