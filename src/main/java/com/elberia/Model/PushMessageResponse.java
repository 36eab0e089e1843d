package com.elberia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The push server's answer to a message sent to a topic: the id it gave the message.
 */
public class PushMessageResponse {

@SerializedName("message_id")
@Expose
private long messageId;

public long getMessageId() {
return messageId;
}

}
