/*
 * Saves and loads User objects as JSON strings in SPUtils, with the signed-in user under
 * "user_info" and an agent user under "agent_info".
 */
package com.eltetor.integrate.ty.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eltetor.integrate.modules.account.utils.SPUtils;
import com.eltetor.integrate.ty.common.entity.appserver.User;

public class UserUtils {
    private Context mContext;
    public SPUtils spUtils;

    public UserUtils(Context context) {
        this.mContext = context;
        spUtils = SPUtils.getInstance(mContext);
    }

    public User getCurrentUser() {
        String userInfo = (String) spUtils.get("user_info", "");
        User mUser = JSON.parseObject(userInfo, User.class);
        return mUser;
    }

    public User getAgentUser() {
        String userInfo = (String) spUtils.get("agent_info", "");
        User mUser = JSON.parseObject(userInfo, User.class);
        // An agent record without an id counts as no agent, so callers get null rather than an
        // empty User.
        if (mUser == null || TextUtils.isEmpty(mUser.getId())) mUser = null;
        return mUser;
    }

    public void saveCurrentUser(User user) {
        String userInfo = JSON.toJSONString(user);
        spUtils.put("user_info", userInfo);
    }

    public void clearCacheUser() {
        // Only the signed-in user is removed; any saved agent user stays.
        spUtils.remove("user_info");
    }

    public void saveAgentUser(User user) {
        String userInfo = JSON.toJSONString(user);
        spUtils.put("agent_info", userInfo);
    }
}
