package org.kie.kogito.trusty.service.common.messaging.incoming;

/**
 * Consumer of the "kogito-tracing-decision" channel.
 */
public class TraceEventConsumer extends BaseEventConsumer {
}
