/*
 * Builds the runtime-init synthetic bean values and hands them to ArcRecorder. deploy records the
 * step name on the StartupContext and then calls deploy_0. deploy_0 wraps two stored RuntimeValue
 * objects as suppliers, stores those under new keys, and gathers them with other context values
 * into a map keyed by bean identifier. Several keys it reads, such as proxykey66, 69 and 70, are
 * put by VertxCoreProcessor.build, so this task must run after that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        final Object[] arguments = $quarkus$createArray();
        deploy_0(startupContext, arguments);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] arguments) {
        ArcRecorder arcRecorder = new ArcRecorder();
        // Both casts require the stored values to be RuntimeValue instances; any other type throws
        // ClassCastException here. The suppliers are stored under proxykey136 and proxykey137 so
        // the map below can read them back.
        startupContext.putValue("proxykey136", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey76")));
        startupContext.putValue("proxykey137", arcRecorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey77")));
        // synthetic bean values keyed by bean identifier
        Map runtimeBeanValues = new HashMap<>();
        runtimeBeanValues.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", startupContext.getValue("proxykey70"));
        runtimeBeanValues.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey66"));
        // proxykey137 here and proxykey136 two lines down are put by the createSupplier lines
        // above, so those lines must stay before these entries.
        runtimeBeanValues.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey137"));
        runtimeBeanValues.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey90"));
        runtimeBeanValues.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey64"));
        runtimeBeanValues.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey136"));
        runtimeBeanValues.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey44"));
        // This entry is read from a named context key for the raw command-line arguments rather
        // than from a proxykey.
        runtimeBeanValues.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        runtimeBeanValues.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", startupContext.getValue("proxykey69"));
        runtimeBeanValues.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey79"));
        runtimeBeanValues.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", startupContext.getValue("proxykey59"));
        runtimeBeanValues.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", startupContext.getValue("proxykey81"));
        // The map is handed over only after every entry is added. HashMap.put keeps only the last
        // value for a repeated key, and all twelve identifiers here are distinct, so nothing is
        // overwritten.
        arcRecorder.initRuntimeSupplierBeans(runtimeBeanValues);
    }

    /**
     * Returns a new zero-length array on each call; deploy passes it to deploy_0 unchanged.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
