// Stand-in for the host platform's message queue: keeps what is published until it is consumed.
package kd.bos.mq;

import java.util.ArrayList;
import java.util.List;

public class MessageQueue {
    private static final List<Object> MESSAGES = new ArrayList<>();

    public static void publish(Object message) {
        MESSAGES.add(message);
    }

    public static List<Object> consume() {
        List<Object> messages = new ArrayList<>(MESSAGES);
        MESSAGES.clear();
        return messages;
    }
}
