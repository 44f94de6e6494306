package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.List;
import java.util.Optional;

/**
 * Startup task that sets up logging from the log config roots, first of all so that later tasks log
 * through it.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1349827155 implements StartupTask {

    public LoggingResourceProcessor$setupLoggingRuntimeInit1349827155() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // Console output settings come from the runtime config, not the build-time config.
        LoggingSetupRecorder recorder = new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig));
        // No extra handlers, formatters or banner are contributed.
        recorder.initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, false, new RuntimeValue<>(Optional.empty()), List.of(), List.of(), List.of(), new RuntimeValue<>(Optional.empty()), LaunchMode.valueOf("NORMAL"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
