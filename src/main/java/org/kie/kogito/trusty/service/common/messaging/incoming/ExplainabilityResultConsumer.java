package org.kie.kogito.trusty.service.common.messaging.incoming;

/**
 * Consumer of the "trusty-explainability-result" channel.
 */
public class ExplainabilityResultConsumer extends BaseEventConsumer {
}
