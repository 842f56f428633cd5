package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.activity.personal.MyInviteCodeActivity;

/**
 * Invite friends: the invite code screen (MyInviteCodeActivity) under its other name.
 */
public class InviteFriendActivity extends MyInviteCodeActivity {
}
