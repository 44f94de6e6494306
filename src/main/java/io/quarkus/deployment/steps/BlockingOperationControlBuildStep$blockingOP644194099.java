/*
 * Passes the I/O thread detector that an earlier task stored under proxykey31 to the blocking
 * operation control, as a one-element list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Startup task that hands the I/O thread detector stored under "proxykey31" to the blocking
 * operation control.
 */
public class BlockingOperationControlBuildStep$blockingOP644194099 implements StartupTask {

    public BlockingOperationControlBuildStep$blockingOP644194099() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        // The value must already be stored and be an IOThreadDetector; List.of throws on null, and
        // the cast throws for any other type.
        new BlockingOperationRecorder().control(List.of((IOThreadDetector) startupContext.getValue("proxykey31")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
