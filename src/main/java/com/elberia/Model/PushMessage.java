package com.elberia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A data message for the push server: "to" names the topic, and "data" carries the keys
 * FirebaseMessageService reads when the message arrives.
 */
public class PushMessage {

@SerializedName("to")
@Expose
private String to;
@SerializedName("data")
@Expose
private Map<String, String> data = new HashMap<>();

public PushMessage(String to, String senderName, String title, String message) {
this.to = to;
data.put("senderName", senderName);
data.put("title", title);
data.put("message", message);
}

}
