/*
 * Creates the application executor. It builds an ExecutorRecorder from the ThreadPoolConfig held
 * in Config and takes the shutdown context, thread factory and context handler from the
 * StartupContext. It stores the result of setupRunTime under proxykey61. The thread factory comes
 * from proxykey34, which VertxCoreProcessor.createVertxThreadFactory puts, so that task must run
 * first; VertxCoreProcessor.build reads proxykey61, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        final Object[] arguments = $quarkus$createArray();
        deploy_0(startupContext, arguments);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] arguments) {
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        ExecutorRecorder executorRecorder = new ExecutorRecorder(threadPoolConfig);
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // Enum valueOf resolves the constant by its exact name; an unknown name would throw
        // IllegalArgumentException.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ThreadFactory threadFactory = (ThreadFactory) startupContext.getValue("proxykey34");
        ContextHandler contextHandler = (ContextHandler) startupContext.getValue("proxykey38");
        // The executor is stored uncast; VertxCoreProcessor.build later casts it to
        // ExecutorService.
        startupContext.putValue("proxykey61", executorRecorder.setupRunTime(shutdownContext, launchMode, threadFactory, contextHandler));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
