/*
 * Builds an OpenID Connect security filter whose three endpoint URLs come from the default
 * tenant's auth server URL. It wraps the filter in an OpenAPI recorder supplier and stores that
 * under proxykey90.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.filter.AutoUrl;
import io.quarkus.smallrye.openapi.runtime.filter.OpenIDConnectSecurityFilter;

/**
 * Startup task that stores the OpenAPI filter adding the OIDC security scheme under "proxykey90"; its
 * URLs follow quarkus.oidc.auth-server-url.
 */
public class SmallRyeOpenApiProcessor$addAutoFilters193925441 implements StartupTask {

    public SmallRyeOpenApiProcessor$addAutoFilters193925441() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.addAutoFilters");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // An unset URL becomes null rather than an empty Optional. Each AutoUrl receives it
        // together with the config property name and a path suffix.
        String serverUrl = Config.OidcConfig.defaultTenant.authServerUrl.orElse(null);
        AutoUrl authorizationUrl = new AutoUrl(serverUrl, "quarkus.oidc.auth-server-url", "/protocol/openid-connect/auth");
        // The refresh and token URLs use the same suffix, so both resolve to the same token
        // endpoint.
        AutoUrl refreshUrl = new AutoUrl(serverUrl, "quarkus.oidc.auth-server-url", "/protocol/openid-connect/token");
        AutoUrl tokenUrl = new AutoUrl(serverUrl, "quarkus.oidc.auth-server-url", "/protocol/openid-connect/token");
        // Two fixed strings come before the three URLs, which are passed in authorization,
        // refresh, token order.
        OpenIDConnectSecurityFilter filter = new OpenIDConnectSecurityFilter("SecurityScheme", "Authentication", authorizationUrl, refreshUrl, tokenUrl);
        OpenApiRecorder recorder = new OpenApiRecorder(new RuntimeValue<>(Config.HttpConfiguration_2));
        startupContext.putValue("proxykey90", recorder.autoSecurityFilterSupplier(filter));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
