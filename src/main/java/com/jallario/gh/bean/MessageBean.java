/*
 * Represents a message between two users, with its title, content, type, picture, time, read
 * status and friend status. A map mirrors these fields and is what toJson serializes. Setters
 * write both the field and its map key, and loadFromJson merges parsed keys into the map before
 * copying known keys into fields. The id given to JsonBean callers is the message id, stored under
 * the key id, while the separate dataBaseId field is filled only from loaded JSON.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBean extends BaseBean implements JsonBean, Serializable {

    private HashMap dataMap;

    private int dataBaseId = -1;
    private int messageId;
    private int msgType;
    private int readStatus;
    /**
     * Starts at 1 until set or loaded.
     */
    private int friendStatus = 1;

    private String fromUserId;
    private String msgTitle;
    private String toUserId; //接收用户的userId
    private String msgContent;
    private String createTime;
    /**
     * No setter writes msgPic; it comes only from loaded JSON.
     */
    private String msgPic;

    public MessageBean() {
        // dataMap has no initializer, so this check always creates the map before any setter runs.
        if (dataMap == null) {
            dataMap = new HashMap();
        }
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
        // Stored under the key id, which loadFromJson reads back into messageId.
        dataMap.put("id", messageId);
    }

    public void setMsgTitle(String title) {
        msgTitle = title;
        dataMap.put("msgTitle", title);
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
        dataMap.put("msgType", msgType);
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        dataMap.put("msgContent", msgContent);
    }


    @Override
    public int getDataBaseId() {
        // Returns messageId, not the dataBaseId field.
        return messageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        dataMap.put("createTime", createTime);
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
        dataMap.put("friendStatus", friendStatus);
    }

    @Override
    public int getType() {
        return 9;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
        dataMap.put("fromUserId", fromUserId);
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
        dataMap.put("readStatus", readStatus);
    }

    @Override
    public String getExtra1() {
        return null;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
        dataMap.put("toUserId", toUserId);
    }

    @Override
    public String getExtra2() {
        return null;
    }

    public void loadFromJson(String jsonStr) {
        try {
            JSONObject tmpJson = new JSONObject(jsonStr);

            Iterator iterator = tmpJson.keys();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // Merged without clearing, so keys from earlier setters or loads remain unless the
                // new JSON replaces them.
                dataMap.put(key, tmpJson.get((String) key));
            }

            Object id = dataMap.get("id");
            if (id != null) {
                // Integer fields are cast directly and load only when the JSON holds a whole
                // number. A numeric string raises ClassCastException, which is not caught.
                this.messageId = (int) id;
            }

            Object fromUserIdObj = dataMap.get("fromUserId");
            if (fromUserIdObj != null) {
                // String fields need a JSON string; a number or any other type raises
                // ClassCastException.
                this.fromUserId = (String) fromUserIdObj;
            }

            Object toUserIdObj = dataMap.get("toUserId");
            if (toUserIdObj != null) {
                this.toUserId = (String) toUserIdObj;
            }

            Object msgTitleObj = dataMap.get("msgTitle");
            if (msgTitleObj != null) {
                this.msgTitle = (String) msgTitleObj;
            }

            Object contentObj = dataMap.get("msgContent");
            if (contentObj != null) {
                this.msgContent = (String) contentObj;
            }

            Object msgTypeObj = dataMap.get("msgType");
            if (msgTypeObj != null) {
                this.msgType = (int) msgTypeObj;
            }

            Object createTmaeObj = dataMap.get("createTime");
            if (createTmaeObj != null) {
                this.createTime = (String) createTmaeObj;
            }

            Object msgPic = dataMap.get("msgPic");
            if (msgPic != null) {
                this.msgPic = (String) msgPic;
            }

            Object friendObj = dataMap.get("friendStatus");
            if (friendObj != null) {
                this.friendStatus = (int) friendObj;
            }

            Object readObj = dataMap.get("readStatus");
            if (readObj != null) {
                this.readStatus = (int) readObj;
            }


            Object dataBaseObj = dataMap.get("dataBaseId");
            if (dataBaseObj != null) {
                // The only place dataBaseId changes; it stays -1 when the key is absent.
                this.dataBaseId = (int) dataBaseObj;
            }
        } catch (JSONException e) {
            // Malformed text fails in the constructor and is logged, leaving the bean as it was.
            Log.e("MessageBean", e.toString());
        }
    }

    @Override
    public String toJson() {
        String jsonStr = null;
        // Null only if dataMap were null, which the constructor rules out.
        if (dataMap != null) {
            jsonStr = new JSONObject(dataMap).toString();
        }
        return jsonStr;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
