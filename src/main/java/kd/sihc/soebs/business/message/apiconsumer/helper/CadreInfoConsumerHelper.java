/*
 * Publishes one message that is a map with the type first and the person ids second; LinkedHashMap
 * keeps that order.
 */
package kd.sihc.soebs.business.message.apiconsumer.helper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.mq.MessageQueue;

public class CadreInfoConsumerHelper {

    public static void sendMQMsg(String type, List<Long> personIds) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("personIds", personIds);
        MessageQueue.publish(message);
    }
}
