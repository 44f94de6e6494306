package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that stores the session factory and session suppliers of the default persistence unit
 * under "proxykey87" and "proxykey88"; both are lazy.
 */
public class HibernateOrmCdiProcessor$generateDataSourceBeans650525191 implements StartupTask {

    public HibernateOrmCdiProcessor$generateDataSourceBeans650525191() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateDataSourceBeans");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        HibernateOrmRecorder recorder = new HibernateOrmRecorder();
        // Both suppliers name the persistence unit "<default>", which must match the unit listed
        // by the JPA config support task. One recorder serves both.
        startupContext.putValue("proxykey87", recorder.sessionFactorySupplier("<default>"));
        startupContext.putValue("proxykey88", recorder.sessionSupplier("<default>"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
