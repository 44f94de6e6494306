package org.kie.kogito.trusty.service.common.messaging.incoming;

/**
 * Consumer of the "kogito-tracing-model" channel.
 */
public class ModelEventConsumer extends BaseEventConsumer {
}
