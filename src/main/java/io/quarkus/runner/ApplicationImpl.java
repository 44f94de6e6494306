/*
 * Runs the service's startup as two fixed lists of startup tasks against one shared
 * StartupContext. The static initializer deploys the static-init list once, when the class is
 * loaded. doStart then stores the command-line arguments, deploys the runtime list and logs the
 * name, host and port. Tasks run in the order they are listed, so a task can read values that
 * earlier tasks put into the context, including values from the static-init list.
 */
package io.quarkus.runner;

import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import org.jboss.logging.Logger;

/**
 * The application that quarkus-core loads by name: static init runs the static-init tasks, start
 * runs the runtime tasks, all on one startup context, and stop closes that context, which runs
 * the shutdown tasks.
 */
public class ApplicationImpl extends Application {

    /**
     * The field is static so that values stored during class initialization are still there when
     * doStart runs on an instance, and so that doStop closes that same context.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        // Runs when the class is initialized, before any constructor. If a task throws here, class
        // initialization fails and no instance can be made.
        run(new LoggingResourceProcessor$setupLoggingRuntimeInit1349827155(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP644194099(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new ResteasyStandaloneBuildStep$staticInit558746352(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new SmallRyeContextPropagationProcessor$buildStatic2047040904(),
                new SmallRyeReactiveMessagingProcessor$build1403496486(),
                new DataSourcesExcludedFromHealthChecksProcessor$produceBean229066256(),
                new HibernateValidatorProcessor$produceConfigBean386033320(),
                new AgroalProcessor$generateDataSourceSupportBean552218331(),
                new HibernateOrmCdiProcessor$generateJpaConfigBean1990567793(),
                new HibernateOrmCdiProcessor$generateDataSourceBeans650525191(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$initializeContainer172812906());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Set before the runtime tasks run, so they can read the arguments from the context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // The listed order is the deploy order: the socket task comes last, after every router
        // task.
        run(new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$createVertxContextHandlers1591046784(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new VertxCoreProcessor$build1776260624(),
                new VertxCoreProcessor$eventLoopCount446946288(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxProcessor$build609260703(),
                new OidcBuildStep$setup635434700(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms915952058(),
                new AgroalProcessor$generateDataSourceBeans582287310(),
                new SmallRyeOpenApiProcessor$addAutoFilters193925441(),
                new SmallRyeOpenApiProcessor$handler458580807(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$cors1346151402(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1209845420(),
                new VertxHttpProcessor$openSocket1866188241());
        // The port is computed for LaunchMode.NORMAL from the HTTP runtime root; it is not taken
        // from the socket that was opened.
        Logger.getLogger(ApplicationImpl.class).infof("%s started, listening on %s:%d", getName(),
                Config.HttpConfiguration_2.host, Config.HttpConfiguration_2.determinePort(LaunchMode.NORMAL));
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "trusty-service";
    }

    /**
     * Deploys the tasks one after another on the shared context. An exception from any task ends
     * the loop, so the tasks after it are never deployed.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }
}
