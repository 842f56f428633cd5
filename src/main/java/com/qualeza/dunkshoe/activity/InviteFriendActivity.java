package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.activity.personal.MyInviteCodeActivity;

/**
 * Invite friends, the personal tab's name for the invite code screen.
 */
public class InviteFriendActivity extends MyInviteCodeActivity {
}
