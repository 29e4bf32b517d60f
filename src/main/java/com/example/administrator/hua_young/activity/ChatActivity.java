/*
 * Shows a one-to-one text conversation with the chat user named in the "easemobUserName" extra and
 * sends typed text to that user. The conversation is fetched once in onCreate, before initView,
 * because showMessages reads it. The list is rebuilt from the conversation's full message list at
 * start and again after each send.
 */
package com.example.administrator.hua_young.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.hua_young.R;
import com.example.administrator.hua_young.base.BaseActivity;
import com.example.administrator.hua_young.uitls.StatusUtil;
import com.example.administrator.hua_young.view.TitleWidget;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 和一个好友聊天
 */
public class ChatActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private ListView lv_message;
    private EditText et_message;
    private Button btn_send;
    private String easemobUserName;
    private EMConversation conversation;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        StatusUtil.setUseStatusBarColor(this, 0, Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, true, true);
        easemobUserName = getIntent().getStringExtra("easemobUserName");
        // The final true asks the SDK to create the conversation when none exists yet. This must
        // run before initView because showMessages reads conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(easemobUserName, EMConversation.EMConversationType.Chat, true);
        initView();
    }

    private void initView() {
        titleWidget = (TitleWidget) findViewById(R.id.menu_title);
        titleWidget.setBackMiv(R.mipmap.returnbg);
        titleWidget.setTitleBackground(Color.parseColor("#F8F8F8"));
        titleWidget.tv_title.setTextColor(Color.parseColor("#000000"));
        titleWidget.setTitle(getIntent().getStringExtra("petname"));
        lv_message = (ListView) findViewById(R.id.lv_message);
        et_message = (EditText) findViewById(R.id.et_message);
        btn_send = (Button) findViewById(R.id.btn_send);
        // Only a layout id is given, so list_item_chat must have a TextView as its root for
        // ArrayAdapter to bind each string.
        adapter = new ArrayAdapter<>(this, R.layout.list_item_chat);
        lv_message.setAdapter(adapter);
        showMessages();
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = et_message.getText().toString().trim();
                // Blank or whitespace-only input is ignored; nothing is sent.
                if (text.equals("")) {
                    return;
                }
                // The steps run in order: send, clear the input, then rebuild the list from the
                // conversation.
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, easemobUserName));
                et_message.setText("");
                showMessages();
            }
        });
    }

    private void showMessages() {
        // Clearing first keeps a rebuild from duplicating rows. Each message body is cast to a
        // text body and shown with the "我：" prefix.
        adapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            adapter.add("我：" + ((EMTextMessageBody) message.getBody()).getMessage());
        }
    }
}
