/*
 * Registers security checks for the four built-in security interceptors. It creates two checks of
 * each kind (roles-allowed, permit-all, authenticated, deny-all), one for each interceptor's
 * constructor and one for its intercept method, and publishes each under its own key. It then
 * records all eight method-to-check pairs on one builder and finishes with create. The checks and
 * the builder are read back from the context by key, so every put must come before the addMethod
 * calls that use it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {

    public SecurityProcessor$gatherSecurityChecks364299317() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // Each kind is created twice so that the constructor entry and the intercept entry get
        // separate SecurityCheck objects. They are stored in init/intercept pairs under
        // proxykey106 through proxykey113.
        SecurityCheck rolesAllowedInit = recorder.rolesAllowed(new String[] { "" });
        startupContext.putValue("proxykey106", rolesAllowedInit);
        SecurityCheck rolesAllowedIntercept = recorder.rolesAllowed(new String[] { "" });
        startupContext.putValue("proxykey107", rolesAllowedIntercept);
        SecurityCheck permitAllInit = recorder.permitAll();
        startupContext.putValue("proxykey108", permitAllInit);
        SecurityCheck permitAllIntercept = recorder.permitAll();
        startupContext.putValue("proxykey109", permitAllIntercept);
        SecurityCheck authenticatedInit = recorder.authenticated();
        startupContext.putValue("proxykey110", authenticatedInit);
        SecurityCheck authenticatedIntercept = recorder.authenticated();
        startupContext.putValue("proxykey111", authenticatedIntercept);
        SecurityCheck denyAllInit = recorder.denyAll();
        startupContext.putValue("proxykey112", denyAllInit);
        SecurityCheck denyAllIntercept = recorder.denyAll();
        startupContext.putValue("proxykey113", denyAllIntercept);
        // The builder is stored under proxykey115 before use, and every addMethod call fetches it
        // back by that key, so all eight entries go into the same builder.
        RuntimeValue builder = recorder.newBuilder();
        startupContext.putValue("proxykey115", builder);
        // Each entry gives a class name, a method name (<init> for the constructor), its parameter
        // type names and the check to apply. The parameter list is empty for the no-argument
        // constructor and holds InvocationContext for intercept. For example,
        // PermitAllInterceptor.<init> maps to the check stored under proxykey108, and its
        // intercept method maps to proxykey109.
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", new String[] { }, (SecurityCheck) startupContext.getValue("proxykey108"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey109"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", new String[] { }, (SecurityCheck) startupContext.getValue("proxykey112"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey113"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", new String[] { }, (SecurityCheck) startupContext.getValue("proxykey110"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey111"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", new String[] { }, (SecurityCheck) startupContext.getValue("proxykey106"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey115"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", new String[] { "javax.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey107"));
        // create runs once, after all eight addMethod calls, on the builder read from proxykey115.
        // Its return value is not kept.
        recorder.create((RuntimeValue) startupContext.getValue("proxykey115"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
