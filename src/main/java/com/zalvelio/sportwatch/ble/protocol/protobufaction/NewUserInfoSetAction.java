/*
 * Copies a UserInfoEntity's profile into a SetUserInfoPush: age, height, sex, weight, stride,
 * heart-rate limits and unit system. The entity is kept by reference, so its values are read when
 * onProtoBufMsgData runs, not when the action is created. getResult is false until a
 * SetUserInfoPull reply is parsed, and true only if that reply reports success.
 */
package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.ProType;
import com.zalvelio.protocbuf.entity.UserInfo;
import com.zalvelio.sportwatch.ble.entity.UserInfoEntity;

public class NewUserInfoSetAction extends BaseE2Action<Boolean> {
	
	private UserInfo.SetUserInfoPull result;
	private NewUserInfoSetAction(){

	}
	private UserInfoEntity userInfoEntity;

	public static NewUserInfoSetAction newInstance(UserInfoEntity userInfoEntity){
		NewUserInfoSetAction action = new NewUserInfoSetAction();
		action.userInfoEntity = userInfoEntity;
		return action;
	}
	
	@Override
	public void onParserResultData(byte[] data) throws Exception {
		result = UserInfo.SetUserInfoPull.parseFrom(data);
	}

	@Override
	public byte[] onProtoBufMsgData() {
		// Each value is copied as it stands with no unit conversion or range check, so the entity
		// must already hold values in the form the message expects.
		return UserInfo.SetUserInfoPush.newBuilder().setAge(userInfoEntity.getAge())
				.setHeight(userInfoEntity.getHeight())
				.setIsMale(userInfoEntity.is_male())
				.setWeight(userInfoEntity.getWeight())
				.setStepSize(userInfoEntity.getStep_size())
      			.setMaxHr(userInfoEntity.getMax_hr())
      			.setRestHr(userInfoEntity.getRest_hr())
        		.setIsMetric(userInfoEntity.isMetric())
        		.build().toByteArray();
	}


	@Override
	protected Boolean getResult() {
		return result!=null && result.getIsSuc();
	}

	@Override
	public int onProtoBufMsgType() {
		return ProType.CMD.SetUserInfo_VALUE;
	}

}
