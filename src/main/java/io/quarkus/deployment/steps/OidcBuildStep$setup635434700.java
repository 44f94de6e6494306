/*
 * Runs the OIDC recorder's main setup with the OIDC and TLS configuration and the Supplier stored
 * under proxykey66, then stores the result under proxykey79.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    public OidcBuildStep$setup635434700() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // This step reads the same proxykey66 Supplier as the token-cache task, so both tasks
        // depend on that value being stored first.
        Object setupResult = new OidcRecorder().setup(Config.OidcConfig, (Supplier) startupContext.getValue("proxykey66"), Config.TlsConfig);
        startupContext.putValue("proxykey79", setupResult);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
