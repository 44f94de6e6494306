package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that stores the default data source supplier under "proxykey59"; it looks the data
 * sources bean up at once, so the container must already run.
 */
public class AgroalProcessor$generateDataSourceBeans582287310 implements StartupTask {

    public AgroalProcessor$generateDataSourceBeans582287310() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // "<default>" must match the data source name under which the support task registers its
        // entry.
        startupContext.putValue("proxykey59", new AgroalRecorder().agroalDataSourceSupplier("<default>", Config.DataSourcesRuntimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
