/*
 * Bridges the Unicorn customer-service chat SDK to JavaScript under the name CustomService.
 * openServiceChat sorts a JSON array of key/value user fields: it pulls two avatar URLs into a
 * UICustomization stored on MainApplication.options, passes the remaining fields as the user data,
 * and then opens the chat screen. login and logout set or clear the SDK user without opening
 * anything. getUnreadCount sums unread counts across POPManager sessions. openServiceChat and
 * login both replace the SDK's current user, so whichever runs last wins.
 */
package com.cytelin.js.modeule;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.Session;
import com.cytelin.MainApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomServiceModule extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "CustomService";
    private ReactApplicationContext context;

    public CustomServiceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * sourceUrl (必填) 设置客服来源页面的url，显示在历史消息记录上（Web端）
     * sourceTitle(必填) 用户当前页面的标题
     * infoList 用户信息，使用json字符串拼接
     */
    @ReactMethod
    public void openServiceChat(String sourceUrl, String sourceTitle, String userId, String infoList) {
        // Both avatars default to empty strings, so if the header_img_url or official_headimgurl
        // entry is missing, that side gets an empty avatar value.
        String leftAvatar = "";
        String rightAvatar = "";

        ConsultSource source = new ConsultSource(sourceUrl, sourceTitle, null);


        JSONArray infoListJson = new JSONArray();

        try {
            // A JSONException, whether from parsing or from an item without key or value, ends the
            // loop at that point. Items sorted before it are kept, and the chat still opens with
            // them.
            JSONArray infoArray = new JSONArray(infoList);

            for (int i = 0; i < infoArray.length(); i++) {
                JSONObject item = (JSONObject) infoArray.get(i);

                // The two avatar keys are matched exactly and left out of the forwarded data,
                // while every other item passes through in its original order. For example, items
                // keyed header_img_url, name and official_headimgurl leave data holding only the
                // name item.
                if (item.getString("key").equals("header_img_url")) {
                    rightAvatar = item.getString("value");
                } else if (item.getString("key").equals("official_headimgurl")) {
                    leftAvatar = item.getString("value");
                } else {
                    infoListJson.put(item);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no other items, or when parsing fails at the first element, data is the text "[]".
        String data = infoListJson.toString();


        /**设置头像**/
        UICustomization customization = new UICustomization();
        customization.leftAvatar = leftAvatar;
        customization.rightAvatar = rightAvatar;

        // The avatars go into the static MainApplication.options rather than into the chat call,
        // so the value stays for the whole process until the next openServiceChat replaces it.
        MainApplication.options.uiCustomization = customization;

        /**用户信息**/
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        userInfo.data = data;
        // The user is set before the chat opens, which replaces whatever login() set earlier.
        Unicorn.setUserInfo(userInfo);


        // The chat opens from the ReactApplicationContext rather than an activity, with a fixed
        // title literal.
        Unicorn.openServiceActivity(context, "客服", source);
    }

    @ReactMethod
    public void getUnreadCount(Callback callback) {

        // Unread counts are summed over every session POPManager returns, so an empty list answers
        // 0. The callback must be non-null.
        List<Session> sessionList = POPManager.getSessionList();
        int unreadCount = 0;
        for (int index = 0; index < sessionList.size(); index++) {
            unreadCount = unreadCount + sessionList.get(index).getUnreadCount();
        }
        callback.invoke(unreadCount);
    }

    @ReactMethod
    public void login(String userId, String data) {

        // This is the same user setup as openServiceChat, but data is passed as given, without the
        // avatar filtering and without opening the chat.
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        userInfo.data = data;
        Unicorn.setUserInfo(userInfo);
    }

    @ReactMethod
    public void logout() {
        // Clears the SDK user that login or openServiceChat set.
        Unicorn.logout();
    }

}
