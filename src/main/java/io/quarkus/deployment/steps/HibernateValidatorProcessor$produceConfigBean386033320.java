package io.quarkus.deployment.steps;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that stores the RESTEasy validation config support under "proxykey42".
 */
public class HibernateValidatorProcessor$produceConfigBean386033320 implements StartupTask {

    public HibernateValidatorProcessor$produceConfigBean386033320() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HibernateValidatorProcessor.produceConfigBean");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    /**
     * The stored value is what the RESTEasy validation config support bean is built from.
     */
    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // No JSON provider validates, so the flag is false.
        startupContext.putValue("proxykey42", new HibernateValidatorRecorder().resteasyConfigSupportSupplier(false));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
