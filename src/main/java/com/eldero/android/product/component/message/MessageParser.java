/*
 * Turns a JSON response string into Message objects tagged with a mark. System messages and
 * notices share one path and mark; user messages use the other.
 */
package com.eldero.android.product.component.message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析消息接口的返回：{"success":true,"data":{"total":n,"list":[...]}}。
 * 系统通知与公告存为 mark "m"，用户消息存为 mark "u"；无法解析时返回空列表。
 */
public class MessageParser {

    public List<Message> parseSystemMessages(String data) {
        return parse(data, "m");
    }

    public List<Message> parseNoticeMessages(String data) {
        return parse(data, "m");
    }

    public List<Message> parseUserMessages(String data) {
        return parse(data, "u");
    }

    private List<Message> parse(String data, String mark) {
        List<Message> messages = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(data);
            JSONObject body = result.optJSONObject("data");
            // The list is read from data.list when a data object exists, otherwise from a
            // top-level list. With neither, an empty result comes back.
            JSONArray list = body != null ? body.optJSONArray("list") : result.optJSONArray("list");
            if (list == null) {
                return messages;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                Message message = new Message();
                message.setMsgId(item.optString("msgId"));
                message.setTitle(item.optString("title"));
                // Missing fields become empty strings, content falls back to summary, and
                // readState defaults to "0".
                message.setContent(item.optString("content", item.optString("summary")));
                message.setUrl(item.optString("url"));
                message.setSendTime(item.optString("sendTime"));
                message.setReadState(item.optString("readState", "0"));
                message.setMark(mark);
                messages.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }
}
