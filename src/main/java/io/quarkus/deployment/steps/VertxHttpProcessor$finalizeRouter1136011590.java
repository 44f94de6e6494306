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

/**
 * Startup task that mounts the framework router under "/q/" and assembles the main router's filter
 * chain and final handler setup.
 */
public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {


    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");  deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig buildTimeRunTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration runTimeConfig = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(runTimeConfig);
        VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeRunTimeConfig, runtimeValue);
        Object returnValue = recorder.createGracefulShutdownHandler();
        // Stored before finalizeRouter runs because the same value is read back below as the
        // graceful shutdown filter.
        context.putValue("proxykey159", returnValue);
        // Reads routers published by earlier steps; this task must run after preinitializeRouter
        // ("proxykey76") and initializeRouter ("proxykey157").
        RuntimeValue baseRoute = (RuntimeValue) context.getValue("proxykey76");
        RuntimeValue managementBaseRoute = (RuntimeValue) context.getValue("proxykey157");
        recorder.mountFrameworkRouter(baseRoute, managementBaseRoute, "/q/");
        // Capacity 3 matches the three filters added below; their priorities are 300, 200 and 100
        // in insertion order.
        List optional = new ArrayList(3);
        Filters.SimpleFilter filter0 = new Filters.SimpleFilter();
        filter0.setHandler((Handler) context.getValue("proxykey36"));
        filter0.setPriority(300);
        optional.add(filter0);
        Filters.SimpleFilter filter1 = new Filters.SimpleFilter();
        filter1.setHandler((Handler) context.getValue("proxykey53"));
        filter1.setPriority(200);
        optional.add(filter1);
        Filters.SimpleFilter filter2 = new Filters.SimpleFilter();
        filter2.setHandler((Handler) context.getValue("proxykey54"));
        filter2.setPriority(100);
        optional.add(filter2);
        LiveReloadConfig config = Config.LiveReloadConfig_2;
        // No extra option is supplied here, so this argument is always empty.
        Optional optional0 = Optional.empty();
        ShutdownConfig config0 = Config.ShutdownConfig;
        BeanContainer boundInstance = (BeanContainer) context.getValue("proxykey145");
        Consumer objectSupplier0 = (Consumer) context.getValue("proxykey148");
        Supplier objectSupplier1 = (Supplier) context.getValue("proxykey66");
        RuntimeValue baseRoute0 = (RuntimeValue) context.getValue("proxykey76");
        RuntimeValue mutinyBaseRoute = (RuntimeValue) context.getValue("proxykey77");
        LaunchMode value = LaunchMode.valueOf("NORMAL");
        GracefulShutdownFilter maybeFilter = (GracefulShutdownFilter) context.getValue("proxykey159");
        Executor executorSupplier = (Executor) context.getValue("proxykey61");
        // The same main router key "proxykey76" is read twice, once as baseRoute and once as
        // baseRoute0, so both arguments refer to one router value.
        recorder.finalizeRouter(boundInstance, objectSupplier0, optional, objectSupplier1, config, optional0, baseRoute0, mutinyBaseRoute, "/", value, false, null, maybeFilter, config0, executorSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
