/*
 * Builds the reactive messaging context from four mediator descriptions and stores it under
 * proxykey130. Three describe subscribers on the incoming channels kogito-tracing-model,
 * kogito-tracing-decision and trusty-explainability-result. One describes a publisher on the
 * outgoing channel trusty-explainability-request. Each description is filled field by field, with
 * classes loaded by name and enum constants looked up by name, and then added to the list passed
 * to createContext. Any exception from those lookups is caught and rethrown unchanged, so a
 * failure here aborts the task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.MediatorConfiguration;
import io.smallrye.reactive.messaging.Shape;

import java.util.ArrayList;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;

public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {

    public SmallRyeReactiveMessagingProcessor$build1403496486() {
    }

    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, java.lang.Object[] args) {
        try {
            SmallRyeReactiveMessagingRecorder recorder = new SmallRyeReactiveMessagingRecorder();
            // Capacity 4 matches the four configurations added below.
            ArrayList mediatorConfigurations = new ArrayList(4);
            QuarkusMediatorConfiguration modelConsumer = new QuarkusMediatorConfiguration();
            // This channel name is the only incoming channel of the subscriber. It takes a single
            // Message parameter, ingests String payloads and returns a CompletionStage.
            modelConsumer.getIncoming().add("kogito-tracing-model");
            // Class.forName with initialize set to true loads and initializes the class through
            // the thread's context class loader. A missing class throws ClassNotFoundException,
            // which reaches the catch block below.
            modelConsumer.setParameterTypes(new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) });
            // valueOf throws IllegalArgumentException when no constant has that name, so each of
            // these strings must exactly match an existing constant.
            modelConsumer.setShape(Shape.valueOf("SUBSCRIBER"));
            // A subscriber produces nothing, hence Production NONE. Consumption MESSAGE below fits
            // the Message parameter type set above.
            modelConsumer.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
            modelConsumer.setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
            modelConsumer.setMethodName("handleMessage");
            modelConsumer.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
            modelConsumer.setUseBuilderTypes(false);
            modelConsumer.setBlocking(false);
            // The invoker class is resolved by its full name here, so a missing class fails the
            // startup task itself rather than the first delivered message.
            modelConsumer.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ModelEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            modelConsumer.setBlockingExecutionOrdered(false);
            // The bean id is an opaque value passed as is; each of the four mediators has a
            // different one.
            modelConsumer.setBeanId("1e28149d571bf3b5e4c912edb4e97e92b7b25a87");
            modelConsumer.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            // MANUAL acknowledgment is set on all three subscribers, while the publisher below
            // uses POST_PROCESSING.
            modelConsumer.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
            mediatorConfigurations.add(modelConsumer);
            // These settings match the model consumer except for the channel, the invoker class
            // and the bean id.
            QuarkusMediatorConfiguration traceConsumer = new QuarkusMediatorConfiguration();
            traceConsumer.getIncoming().add("kogito-tracing-decision");
            traceConsumer.setParameterTypes(new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) });
            traceConsumer.setShape(Shape.valueOf("SUBSCRIBER"));
            traceConsumer.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
            traceConsumer.setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
            traceConsumer.setMethodName("handleMessage");
            traceConsumer.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
            traceConsumer.setUseBuilderTypes(false);
            traceConsumer.setBlocking(false);
            traceConsumer.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.TraceEventConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            traceConsumer.setBlockingExecutionOrdered(false);
            traceConsumer.setBeanId("3c659b624b31ba419007b1f6e9a5eb804811a908");
            traceConsumer.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            traceConsumer.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
            mediatorConfigurations.add(traceConsumer);
            // This description again repeats the subscriber settings, differing only in channel,
            // invoker class and bean id.
            QuarkusMediatorConfiguration explainabilityResultConsumer = new QuarkusMediatorConfiguration();
            explainabilityResultConsumer.getIncoming().add("trusty-explainability-result");
            explainabilityResultConsumer.setParameterTypes(new Class[] { Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader()) });
            explainabilityResultConsumer.setShape(Shape.valueOf("SUBSCRIBER"));
            explainabilityResultConsumer.setProduction(MediatorConfiguration.Production.valueOf("NONE"));
            explainabilityResultConsumer.setIngestedPayloadType(Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader()));
            explainabilityResultConsumer.setMethodName("handleMessage");
            explainabilityResultConsumer.setConsumption(MediatorConfiguration.Consumption.valueOf("MESSAGE"));
            explainabilityResultConsumer.setUseBuilderTypes(false);
            explainabilityResultConsumer.setBlocking(false);
            explainabilityResultConsumer.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.incoming.ExplainabilityResultConsumer_SmallRyeMessagingInvoker_handleMessage_0a3202593771bc7690b17ee1bf6da29477fe226e", true, Thread.currentThread().getContextClassLoader()));
            explainabilityResultConsumer.setBlockingExecutionOrdered(false);
            explainabilityResultConsumer.setBeanId("3534b193c3c7138938692e04ced476afe3732ec4");
            explainabilityResultConsumer.setReturnType(Class.forName("java.util.concurrent.CompletionStage", true, Thread.currentThread().getContextClassLoader()));
            explainabilityResultConsumer.setAcknowledgment(Acknowledgment.Strategy.valueOf("MANUAL"));
            mediatorConfigurations.add(explainabilityResultConsumer);
            QuarkusMediatorConfiguration explainabilityRequestProducer = new QuarkusMediatorConfiguration();
            // The publisher sets an outgoing channel instead of an incoming one, declares no
            // parameters and consumes nothing.
            explainabilityRequestProducer.setOutgoing("trusty-explainability-request");
            explainabilityRequestProducer.setParameterTypes(new Class[] { });
            explainabilityRequestProducer.setShape(Shape.valueOf("PUBLISHER"));
            // STREAM_OF_PAYLOAD, together with the Publisher return type set below, describes a
            // method that returns a stream of payloads. No ingested payload type is set for this
            // mediator.
            explainabilityRequestProducer.setProduction(MediatorConfiguration.Production.valueOf("STREAM_OF_PAYLOAD"));
            explainabilityRequestProducer.setMethodName("getEventPublisher");
            explainabilityRequestProducer.setConsumption(MediatorConfiguration.Consumption.valueOf("NONE"));
            explainabilityRequestProducer.setUseBuilderTypes(false);
            explainabilityRequestProducer.setBlocking(false);
            explainabilityRequestProducer.setInvokerClass((Class) Class.forName("org.kie.kogito.trusty.service.common.messaging.outgoing.ExplainabilityRequestProducer_SmallRyeMessagingInvoker_getEventPublisher_900018c9df90a8fd0913296f1e6ec84b55d4844e", true, Thread.currentThread().getContextClassLoader()));
            explainabilityRequestProducer.setBlockingExecutionOrdered(false);
            explainabilityRequestProducer.setBeanId("5f7226188a0ab485cf6c7173e969c9ecff5f85f3");
            explainabilityRequestProducer.setReturnType(Class.forName("org.reactivestreams.Publisher", true, Thread.currentThread().getContextClassLoader()));
            explainabilityRequestProducer.setAcknowledgment(Acknowledgment.Strategy.valueOf("POST_PROCESSING"));
            mediatorConfigurations.add(explainabilityRequestProducer);
            // The worker, emitter and channel lists are passed empty; only the mediator list
            // carries entries.
            ArrayList workerConfigurations = new ArrayList();
            ArrayList emitterConfigurations = new ArrayList();
            ArrayList channelConfigurations = new ArrayList();
            // createContext receives the lists only after all four mediators have been added.
            Object messagingContext = recorder.createContext(mediatorConfigurations, workerConfigurations, emitterConfigurations, channelConfigurations);
            startupContext.putValue("proxykey130", messagingContext);
        } catch (Throwable undeclared) {
            // rethrow$ always throws, so this throw statement never runs. It only lets the
            // compiler see that the catch branch ends.
            throw rethrow$(undeclared);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows checked exceptions (e.g. from Class.forName) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable leaves with its own
        // type and stack trace, even when it is a checked exception.
        throw (T) thrown;
    }

}
