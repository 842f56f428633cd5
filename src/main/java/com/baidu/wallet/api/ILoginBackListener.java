package com.baidu.wallet.api;

/**
 * 方便登录后获取当前Login token
 */
public interface ILoginBackListener {

    /**
     * 登录成功
     * 
     * @param loginType
     *        登录类型
     * @param loginToken
     *        登录token
     */
    public void onSuccess(int loginType, String loginToken);

    /**
     * 登录失败
     * 
     * @param errCode
     *        错误码
     * @param errMsg
     *        错误信息
     */
    public void onFail(int errCode, String errMsg);
}
