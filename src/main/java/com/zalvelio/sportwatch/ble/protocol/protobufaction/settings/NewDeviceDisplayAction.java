/*
 * Converts a list of display nodes into one DeviceDisplayPush message for the SetDeviceDisplay
 * command and reports whether the DeviceDisplayPull reply signals success. newInstance copies the
 * caller's entities into a private list. onProtoBufMsgData turns each entity into a DisplayNode,
 * keeping their order, and getResult reads the reply that onParserResultData stored.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction.settings;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.entity.DisplayNodeEntity;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.BaseE2Action;

import java.util.ArrayList;
import java.util.List;

public class NewDeviceDisplayAction  extends BaseE2Action<Boolean> {
    /**
     * Holds its own copy of the entities, so the caller changing its list after newInstance does
     * not alter the message.
     */
    private List<DisplayNodeEntity> nodeEntityList = new ArrayList<>();

    private Settings.DeviceDisplayPull result;

    private NewDeviceDisplayAction() {}

    public static NewDeviceDisplayAction newInstance(List<DisplayNodeEntity> nodeEntityList) {
        NewDeviceDisplayAction action = new NewDeviceDisplayAction();
        // A null list throws here; an empty list yields a message with no nodes.
        action.nodeEntityList.addAll(nodeEntityList);
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.DeviceDisplayPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Settings.DeviceDisplayPush.Builder builder = Settings.DeviceDisplayPush.newBuilder();
        for(int i=0;i<nodeEntityList.size();i++) {
            DisplayNodeEntity entity = nodeEntityList.get(i);
            Settings.DisplayNode.Builder nodeBuilder = Settings.DisplayNode.newBuilder();
            // The entity's raw int is written as the enum number, so values the schema does not
            // define still pass through unchanged.
            nodeBuilder.setTypeValue(entity.getType());
            List<Integer> subTypeList = entity.getSubTypeList();
            // Sub-types are added only when present; for example, entities {type 3, subs [1, 2]}
            // and {type 5, subs []} give two nodes, and only the first carries sub-types.
            if(subTypeList.size()>0) {
                nodeBuilder.addAllSubTypeValue(subTypeList);
            }
            builder.addTypeList(nodeBuilder);
        }
        return builder.build().toByteArray();
    }

    @Override
    public int onProtoBufMsgType() {
        return ProType.CMD.SetDeviceDisplay_VALUE;
    }

    @Override
    protected Boolean getResult() {
        // False until a reply has been parsed or when the reply's isSuc is false.
        return result != null && result.getIsSuc();
    }

}
