/*
 * Stores a JPA config support that names a single persistence unit under proxykey85.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.JPAConfigSupport;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Set;

/**
 * Startup task that stores the JPA config support of the default persistence unit under "proxykey85".
 */
public class HibernateOrmCdiProcessor$generateJpaConfigBean1990567793 implements StartupTask {

    public HibernateOrmCdiProcessor$generateJpaConfigBean1990567793() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateJpaConfigBean");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // The set holds only "<default>", the same unit name the session factory and session
        // suppliers of the other Hibernate task use. Set.of makes the set immutable.
        startupContext.putValue("proxykey85", new HibernateOrmRecorder().jpaConfigSupportSupplier(new JPAConfigSupport(Set.of("<default>"))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
