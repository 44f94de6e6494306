/*
 * Follows the same pattern for static-init bean values. It wraps one stored RuntimeValue as a
 * supplier under proxykey134, then collects seven context values by bean identifier and passes
 * them to ArcRecorder.initStaticSupplierBeans. None of the keys it reads are put by the other
 * tasks in this document.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        final Object[] arguments = $quarkus$createArray();
        deploy_0(startupContext, arguments);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] arguments) {
        ArcRecorder arcRecorder = new ArcRecorder();
        // The cast needs a RuntimeValue. The wrapping supplier is stored under proxykey134 and
        // read back for the DataSourcesHealthSupport entry, so this line must come before that
        // put.
        startupContext.putValue("proxykey134", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey26")));
        // synthetic bean values keyed by bean identifier
        Map staticBeanValues = new HashMap<>();
        staticBeanValues.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey130"));
        staticBeanValues.put("org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", startupContext.getValue("proxykey87"));
        staticBeanValues.put("io_quarkus_hibernate_orm_runtime_JPAConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey85"));
        staticBeanValues.put("org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", startupContext.getValue("proxykey88"));
        staticBeanValues.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey50"));
        staticBeanValues.put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey42"));
        staticBeanValues.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey134"));
        // All seven identifiers are distinct, so each value reaches initStaticSupplierBeans
        // without being replaced.
        arcRecorder.initStaticSupplierBeans(staticBeanValues);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
