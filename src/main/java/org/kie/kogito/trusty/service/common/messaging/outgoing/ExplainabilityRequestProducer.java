package org.kie.kogito.trusty.service.common.messaging.outgoing;

import io.smallrye.mutiny.operators.multi.processors.BroadcastProcessor;

import org.reactivestreams.Publisher;

/**
 * Producer of the "trusty-explainability-request" channel: its publisher streams the payloads it
 * sends.
 */
public class ExplainabilityRequestProducer {

    /**
     * One processor per producer instance. Subscribers see only the items sent after they
     * subscribe.
     */
    private final BroadcastProcessor<String> eventSubject = BroadcastProcessor.create();

    public Publisher<String> getEventPublisher() {
        return eventSubject;
    }
}
