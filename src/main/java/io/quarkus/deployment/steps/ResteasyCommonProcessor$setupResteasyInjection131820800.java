/*
 * Creates the RESTEasy injector factory through its recorder and stores it under proxykey152,
 * taking no configuration and reading nothing from the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    public ResteasyCommonProcessor$setupResteasyInjection131820800() {
    }

    public void deploy(StartupContext startupContext) {
        // The step name is set before any work runs, so it is already recorded if the recorder
        // call fails.
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // Nothing is read first, so this task has no ordering need of its own. Only readers of
        // proxykey152 must run after it.
        Object injectorFactory = new ResteasyInjectorFactoryRecorder().setup();
        startupContext.putValue("proxykey152", injectorFactory);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
