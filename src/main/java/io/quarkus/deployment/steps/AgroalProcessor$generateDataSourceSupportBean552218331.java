package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.datasource.runtime.DataSourceBuildTimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Map;

/**
 * Startup task that describes the default data source and stores its support under "proxykey50".
 */
public class AgroalProcessor$generateDataSourceSupportBean552218331 implements StartupTask {

    public AgroalProcessor$generateDataSourceSupportBean552218331() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // Only the default data source is described; named data sources get no entry.
        DataSourceBuildTimeConfig dataSource = Config.DataSourcesBuildTimeConfig.defaultDataSource;
        // PostgreSQL's is the only driver on the class path, so it is the kind and driver by default.
        String dbKind = dataSource.dbKind.orElse("postgresql");
        // This default does not depend on the kind. A configured kind other than postgresql with
        // no driver set still gets org.postgresql.Driver.
        String driver = Config.DataSourcesJdbcBuildTimeConfig.jdbc.driver.orElse("org.postgresql.Driver");
        DataSourceSupport.Entry entry = new DataSourceSupport.Entry("<default>", dbKind, driver, true);
        // The map key must equal the entry's name. With nothing configured, the entry is
        // ("<default>", "postgresql", "org.postgresql.Driver").
        startupContext.putValue("proxykey50", new AgroalRecorder().dataSourceSupportSupplier(new DataSourceSupport(false, false, Map.of("<default>", entry))));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
