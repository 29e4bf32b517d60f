// Stand-in for the Hyphenate chat SDK's message: a text sent by the current user.
package com.hyphenate.chat;

public class EMMessage {

    private String to;
    private EMTextMessageBody body;

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        EMMessage message = new EMMessage();
        message.to = toChatUsername;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
