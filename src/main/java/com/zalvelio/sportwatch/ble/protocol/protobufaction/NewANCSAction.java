/*
 * Sends the watch nine notification-reminder switches, one per message source plus others, as an
 * ANCSPush under the ANCS command, and reports the isSuc flag of the ANCSPull reply. The switches
 * are copied out of an ANCSEntity once at creation, so later changes to the entity are not sent.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.entity.ANCSEntity;

public class NewANCSAction extends BaseE2Action<Boolean> {
    private boolean callIsOpen = false;
    private boolean msgIsOpen = false;
    private boolean wechatIsOpen = false;
    private boolean QQIsOpen = false;
    private boolean linkedInIsOpen = false;
    private boolean lineIsOpen = false;
    private boolean whatAppIsOpen = false;
    private boolean skypeIsOpen = false;
    private boolean othersIsOpen = false;
    private Settings.ANCSPull result;

    private NewANCSAction() {
    }

    /**
     * A null entity throws NullPointerException here.
     */
    public static NewANCSAction newInstance(ANCSEntity entity) {
        NewANCSAction action = new NewANCSAction();
        action.callIsOpen = entity.isCallIsOpen();
        action.msgIsOpen = entity.isMsgIsOpen();
        action.wechatIsOpen = entity.isWechatIsOpen();
        action.QQIsOpen = entity.isQQIsOpen();
        action.linkedInIsOpen = entity.isLinkedInIsOpen();
        action.lineIsOpen = entity.isLineIsOpen();
        action.whatAppIsOpen = entity.isWhatAppIsOpen();
        action.skypeIsOpen = entity.isSkypeIsOpen();
        action.othersIsOpen = entity.isOthersIsOpen();
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.ANCSPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        // Each flag maps to the reminder field of the same source: call to calls, msg to message,
        // whatApp to whatsapp and others to other.
        return Settings.ANCSPush.newBuilder().setCallsReminder(callIsOpen).setMessageReminder(msgIsOpen)
                .setWechatReminder(wechatIsOpen).setQqReminder(QQIsOpen)
                .setLinkedinReminder(linkedInIsOpen).setLineReminder(lineIsOpen)
                .setWhatsappReminder(whatAppIsOpen).setSkypeReminder(skypeIsOpen).setOtherReminder(othersIsOpen).build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        // Never null, so a refused setting reaches the callback as false with code 0, not as a
        // failure.
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.ANCS_VALUE;
    }

}
