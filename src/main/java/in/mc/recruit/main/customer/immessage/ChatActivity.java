/*
 * Shows a one-to-one chat through the Tencent IM SDK. startChat opens the screen with the peer uid
 * and name, the name becomes the page title, and onInitView reads up to 100 locally stored
 * messages of that C2C conversation. Each message's elements become plain text lines: text
 * elements verbatim, and custom elements decoded from UTF-8 JSON into CustomMessageData job cards.
 * The lines are then shown in a ListView with a simple adapter, and SDK errors appear as a toast.
 */
package in.mc.recruit.main.customer.immessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dj.basemodule.base.BaseActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import in.mc.recruit.R;
import unnamed.ToastUtil;

/**
 * IM 会话：与 uid 的单聊消息
 */
public class ChatActivity extends BaseActivity {

    /**
     * type and flag are the callers' chat options; this screen only shows the conversation.
     */
    public static void startChat(Activity activity, String uid, String name, int type, int flag) {
        // Only uid and name travel in the intent, and these two extras are all that getPageTitle
        // and onInitView read back.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        // Null if the screen was started without the name extra, for example not through
        // startChat.
        return getIntent().getStringExtra("name");
    }

    @Override
    public void onInitView(Bundle bundle) {
        setContentView(R.layout.activity_chat);
        ListView messageList = findViewById(R.id.chatMessages);
        // The empty view shows while the list has no adapter or no rows, which covers the time
        // before messages arrive.
        messageList.setEmptyView(findViewById(R.id.chatEmpty));
        TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, getIntent().getStringExtra("uid"))
                .getLocalMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.getInstance().show(desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        // One line per readable element, so a message with two text elements
                        // yields two lines.
                        List<String> lines = new ArrayList<>();
                        for (TIMMessage message : messages) {
                            // Element types other than text and custom add no line.
                            for (int i = 0; i < message.getElementCount(); i++) {
                                TIMElem elem = message.getElement(i);
                                if (elem instanceof TIMTextElem) {
                                    lines.add(((TIMTextElem) elem).getText());
                                } else if (elem instanceof TIMCustomElem) {
                                    //职位卡片
                                    CustomMessageData job = new Gson().fromJson(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), CustomMessageData.class);
                                    // A card becomes "[职位] title salary", a newline, then "company
                                    // area", all in one row. For example, title 司机 and salary 5k
                                    // over company A and area 北京 gives two text lines, and a
                                    // missing field prints as null.
                                    lines.add("[职位] " + job.title + " " + job.salaryinfo + "\n" + job.companyname + " " + job.areastr);
                                }
                            }
                        }
                        // A new adapter is built from this result, so the rows show exactly this
                        // load.
                        messageList.setAdapter(new ArrayAdapter<>(ChatActivity.this, android.R.layout.simple_list_item_1, lines));
                    }
                });
    }

    /**
     * 职位卡片消息（Gson 序列化后作为自定义消息发送）
     */
    public static class CustomMessageData {
        /**
         * Public fields double as the JSON keys Gson matches by name, so renaming one changes the
         * format of every card sent or read.
         */
        public int type;
        public String companyname;
        public String refreshdate;
        public String title;
        public int jobid;
        public String salaryinfo;
        public String areastr;
        public String welfares;
        public String companylogo;
        public String content;
        public boolean flag;

        /**
         * Sets all eleven fields in declaration order, from type through flag.
         */
        public CustomMessageData(int type, String companyname, String refreshdate, String title, int jobid, String salaryinfo,
                                 String areastr, String welfares, String companylogo, String content, boolean flag) {
            this.type = type;
            this.companyname = companyname;
            this.refreshdate = refreshdate;
            this.title = title;
            this.jobid = jobid;
            this.salaryinfo = salaryinfo;
            this.areastr = areastr;
            this.welfares = welfares;
            this.companylogo = companylogo;
            this.content = content;
            this.flag = flag;
        }
    }
}
