package com.qualeza.dunkshoe.message;

import android.content.Context;

import com.qualeza.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the unread chat messages of the signed-in user, which the home and personal tabs add to
 * the server's message count. Chat runs on an outside service that is not part of this build,
 * so the counts are kept here in memory, per user.
 */
public class MessageCounter {

    private static String chatUserId = "";
    private static final Map<String, Integer> unreadCounts = new HashMap<>();

    /**
     * Makes userId the chat user whose messages are counted; called after every sign-in.
     */
    public static synchronized void loginWithUserID(String userId) {
        chatUserId = userId == null ? "" : userId;
    }

    /**
     * Unread messages of the chat user, 0 when no one is signed in to chat.
     */
    public static synchronized int getMessageCount() {
        Integer count = unreadCounts.get(chatUserId);
        return chatUserId.isEmpty() || count == null ? 0 : count;
    }

    /**
     * Signs the app's current user in to chat again when the chat side lost it (after a restart,
     * for example) or holds another user; a logged-out app user signs chat out.
     */
    public static void loginAgainIfLogout(Context context) {
        if (!User.isLogin(context)) {
            loginWithUserID("");
            return;
        }
        String userId = User.current(context).userId;
        synchronized (MessageCounter.class) {
            if (userId != null && !userId.equals(chatUserId)) {
                loginWithUserID(userId);
            }
        }
    }
}
