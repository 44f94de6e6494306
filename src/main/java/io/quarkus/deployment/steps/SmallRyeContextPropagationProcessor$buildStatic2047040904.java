/*
 * Gathers every ThreadContextProvider and ContextManagerExtension that ServiceLoader finds and
 * passes both lists to the context propagation recorder's static init. Nothing is stored in the
 * startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Startup task that configures context propagation with the thread context providers and context
 * manager extensions found on the class path.
 */
public class SmallRyeContextPropagationProcessor$buildStatic2047040904 implements StartupTask {

    public SmallRyeContextPropagationProcessor$buildStatic2047040904() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        List<ThreadContextProvider> providers = new ArrayList<>();
        // ServiceLoader.load uses the thread's context class loader and instantiates each provider
        // as the loop reaches it; a provider that cannot be loaded throws
        // ServiceConfigurationError. The list keeps discovery order and stays empty if none are
        // found.
        ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
        List<ContextManagerExtension> extensions = new ArrayList<>();
        ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
        // The two lists are handed over in full once both are collected.
        new SmallRyeContextPropagationRecorder().configureStaticInit(providers, extensions);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
