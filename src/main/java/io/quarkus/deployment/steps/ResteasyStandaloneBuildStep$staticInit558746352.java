package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.InjectorFactory;

/**
 * Startup task that creates the RESTEasy deployment with the injector factory stored under
 * "proxykey152" and deploys it at the root path.
 */
public class ResteasyStandaloneBuildStep$staticInit558746352 implements StartupTask {

    public ResteasyStandaloneBuildStep$staticInit558746352() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        ResteasyDeploymentImpl deployment = new ResteasyDeploymentImpl();
        // A build lists the providers it needs; there are none, and the built-in ones would be
        // created through the bean container, which starts later.
        deployment.setRegisterBuiltin(false);
        // An earlier task must have stored a RuntimeValue holding the injector factory under this
        // key, or the cast fails.
        deployment.setInjectorFactory(((RuntimeValue<InjectorFactory>) startupContext.getValue("proxykey152")).getValue());
        // "/" deploys the resources at the root path.
        new ResteasyStandaloneRecorder(new RuntimeValue<>(Config.HttpConfiguration_2)).staticInit(deployment, "/");
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
