/*
 * Builds the data source health support from the build-time data source config and stores it under
 * proxykey26.
 */
package io.quarkus.deployment.steps;

import io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Startup task that stores the data source health support under "proxykey26".
 */
public class DataSourcesExcludedFromHealthChecksProcessor$produceBean229066256 implements StartupTask {

    public DataSourcesExcludedFromHealthChecksProcessor$produceBean229066256() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DataSourcesExcludedFromHealthChecksProcessor.produceBean");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // No runtime config is read, so the support depends only on build-time settings. Any
        // reader must use the same proxykey26 string to find it.
        startupContext.putValue("proxykey26", new DataSourcesHealthSupportRecorder().configureDataSourcesHealthSupport(Config.DataSourcesBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
