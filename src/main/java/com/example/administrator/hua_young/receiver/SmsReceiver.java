/*
 * Pulls a verification code out of an incoming SMS broadcast and hands it to a registered
 * listener. The parts of a multi-part message are joined first, then the first run of four or more
 * digits is taken.
 */
package com.example.administrator.hua_young.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时取出其中的验证码
 */
public class SmsReceiver extends BroadcastReceiver {

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(message.getMessageBody());
        }
        // E.g. "code 482913, valid 5 minutes" yields "482913"; a body with no four-digit run calls
        // nothing.
        Matcher matcher = Pattern.compile("\\d{4,}").matcher(body);
        if (matcher.find() && mMessageListener != null) {
            mMessageListener.onReceived(matcher.group());
        }
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }

    public interface MessageListener {
        void onReceived(String message);
    }
}
