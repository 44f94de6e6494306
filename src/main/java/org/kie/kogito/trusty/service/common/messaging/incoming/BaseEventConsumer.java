package org.kie.kogito.trusty.service.common.messaging.incoming;

import java.util.concurrent.CompletionStage;

import org.eclipse.microprofile.reactive.messaging.Message;

/**
 * Consumer of the String messages of one incoming channel. Acknowledgment is manual: the message
 * is acknowledged here, and the returned stage completes with the acknowledgment.
 */
public abstract class BaseEventConsumer {

    public CompletionStage<Void> handleMessage(Message<String> message) {
        // The payload is never read; the stage returned is the message's own acknowledgment stage.
        return message.ack();
    }
}
