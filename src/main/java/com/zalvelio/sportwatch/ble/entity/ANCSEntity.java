/*
 * Holds on/off switches for the kinds of phone alert the watch may show. Only the first four
 * switches are turned into the legacy command string. The remaining five are read only through
 * their getters and toString.
 */
package com.zalvelio.sportwatch.ble.entity;

/**
 * Which phone alerts the watch shows. Every switch is off until set.
 */
public class ANCSEntity {
    private boolean callIsOpen;
    private boolean msgIsOpen;
    private boolean wechatIsOpen;
    private boolean QQIsOpen;
    private boolean linkedInIsOpen;
    private boolean lineIsOpen;
    private boolean whatAppIsOpen;
    private boolean skypeIsOpen;
    private boolean othersIsOpen;

    /**
     * The legacy "AANCS" command body: one '1' or '0' a switch, in the order call, message,
     * WeChat, QQ.
     */
    public String getOlderCommand() {
        // The order of the terms fixes what each position means, so reordering them changes the
        // command. Example: call and WeChat on, message and QQ off gives "1010". The result is
        // always exactly four characters.
        return flag(callIsOpen) + flag(msgIsOpen) + flag(wechatIsOpen) + flag(QQIsOpen);
    }

    /**
     * Maps one switch to the single character the command uses for it.
     */
    private static String flag(boolean open) {
        return open ? "1" : "0";
    }

    public boolean isCallIsOpen() {
        return callIsOpen;
    }

    public void setCallIsOpen(boolean callIsOpen) {
        this.callIsOpen = callIsOpen;
    }

    public boolean isMsgIsOpen() {
        return msgIsOpen;
    }

    public void setMsgIsOpen(boolean msgIsOpen) {
        this.msgIsOpen = msgIsOpen;
    }

    public boolean isWechatIsOpen() {
        return wechatIsOpen;
    }

    public void setWechatIsOpen(boolean wechatIsOpen) {
        this.wechatIsOpen = wechatIsOpen;
    }

    public boolean isQQIsOpen() {
        return QQIsOpen;
    }

    public void setQQIsOpen(boolean QQIsOpen) {
        this.QQIsOpen = QQIsOpen;
    }

    public boolean isLinkedInIsOpen() {
        return linkedInIsOpen;
    }

    public boolean isLineIsOpen() {
        return lineIsOpen;
    }

    public boolean isWhatAppIsOpen() {
        return whatAppIsOpen;
    }

    public boolean isSkypeIsOpen() {
        return skypeIsOpen;
    }

    public boolean isOthersIsOpen() {
        return othersIsOpen;
    }

    @Override
    public String toString() {
        return "ANCSEntity{call=" + callIsOpen + ", msg=" + msgIsOpen + ", wechat=" + wechatIsOpen
                + ", qq=" + QQIsOpen + ", linkedIn=" + linkedInIsOpen + ", line=" + lineIsOpen
                + ", whatsApp=" + whatAppIsOpen + ", skype=" + skypeIsOpen + ", others=" + othersIsOpen + "}";
    }
}
