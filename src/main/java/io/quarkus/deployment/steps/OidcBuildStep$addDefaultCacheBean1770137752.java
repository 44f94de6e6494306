/*
 * Builds the OIDC token cache at startup from the OIDC configuration and the Supplier stored under
 * proxykey66, then publishes the result under proxykey81.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    public OidcBuildStep$addDefaultCacheBean1770137752() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // The Supplier is read from the context, so whichever task stores proxykey66 has to run
        // before this one. A new recorder is created on each call.
        Object tokenCache = new OidcRecorder().setupTokenCache(Config.OidcConfig, (Supplier) startupContext.getValue("proxykey66"));
        startupContext.putValue("proxykey81", tokenCache);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
