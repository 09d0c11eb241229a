package com.telvonix.sdk.facade;

/**
 * Inherits isSupportMethod from IFacade, so implementers must answer it too.
 */
public interface IPush extends IFacade {

    /**
     * 开始推送
     * @return
     */
    boolean startPush();

    /**
     * 停止推送
     * @return
     */
    boolean stopPush();

    /**
     * 绑定推送id
     */
    void bindPushRegId(String registrationId);

    /**
     * 注册
     */
    void registerPushRegId();

    /**
     * 设置推送用户
     */
    void setPushAccount(String account);

    /**
     * 添加别名
     * @param alias
     */
    void addAlias(String alias);

    /**
     * 删除别名
     * @param alias
     */
    void removeAlias(String alias);

    /**
     * 删除标签
     * @param tags
     */
    void removeTags(String... tags);

    /**
     * 新增标签
     * @param tags
     */
    void addTags(String... tags);

}
