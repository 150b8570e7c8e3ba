package com.dorvorix.gateopener.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.dorvorix.gateopener.bean.SmsHost;

/**
 * Builds the command text for each host operation and passes it to the SMS app, addressed to the
 * host's number. Most commands begin with the host's stored password. Fields are joined with '#'
 * and nothing is escaped, so a value containing '#' shifts the fields the message carries.
 */
public class SmsConstants {

    /**
     * 修改密码
     */
    public static final int SMS_MODIFY_PWD = 0;

    /**
     * 删除用户
     */
    public static final int SMS_DEL_PHONE = 1;

    /**
     * 设置临时员工
     */
    public static final int SMS_PHONE_temp = 2;

    /**
     * 设置永久用户
     */
    public static final int SMS_PHONE_FOREVER = 3;

    /**
     * 继电器打开
     */
    public static final int SMS_JDQ_CONNECT = 4;

    /**
     * 继电器断开
     */
    public static final int SMS_JDQ_DISCONNECT = 5;

    /**
     * 查询用户
     */
    public static final int SMS_SEARCH_PHONE = 6;

    /**
     * 设置继电器动作时间
     */
    public static final int SMS_JDQ_CONNECT_TIME = 7;

    /**
     * 设置自检时间
     */
    public static final int SMS_SETTING_ZJSB_TIME = 8;

    /**
     * 查询自检时间
     */
    public static final int SMS_SEARCH_ZJSB_TIME = 9;

    /**
     * 查询设备状态
     */
    public static final int SMS_SEARCH_DEVICE_STATUS = 10;

    /**
     * 查询imei
     */
    public static final int SMS_SEARCH_IMEI = 11;

    /**
     * 控制继电器 所有人
     */
    public static final int SMS_CONTROL_JDQ_ALL = 12;

    /**
     * 控制继电器 指定人
     */
    public static final int SMS_CONTROL_JDQ_PHONE = 13;

    /**
     * 手机控制(带短信通知)
     */
    public static final int SMS_JDQ_DISCONNECT_WITH_SMS = 14;

    /**
     * 手机控制(不带短信通知)
     */
    public static final int SMS_JDQ_CONNECT_WITHOUT_SMS = 15;

    /**
     * 手机控制(不带短信通知)
     */
    public static final int SMS_JDQ_DISCONNECT_WITHOUT_SMS = 16;

    /**
     * 主机型号列表
     */
    public static final String[] HOST_TYPE_LIST = new String[]{"型号A", "型号B"};


    /**
     * 修改密码短信(格式: 旧密码#PWD新密码#PWD新密码#)
     * @param context
     * @param smsHost
     * @param oldPwd
     * @param newPwd
     */
    public static void modifyPwd(Context context, SmsHost smsHost, String oldPwd, String newPwd) {
        // The new password appears twice, and the old one comes from the argument, not from
        // smsHost. For example, old 1111 and new 2222 give "1111#PWD2222#PWD2222#".
        String content = oldPwd + "#PWD" + newPwd + "#PWD" + newPwd + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 删除用户短信(格式: 密码A序号##)
     * @param context
     * @param smsHost
     * @param serialNumer
     */
    public static void delPhone(Context context, SmsHost smsHost, String serialNumer) {
        // serialNumer goes in unchanged. dealSerialNumer can pad it first, so "5" becomes "005"
        // and the result reads "<password>A005##".
        String content = smsHost.getPassword() + "A" + serialNumer + "##";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置临时员工(格式: 密码A序号#电话#开始时间#结束时间)
     * @param context
     * @param smsHost
     * @param serialNumer
     * @param phone
     * @param startTime
     * @param endTime
     */
    public static void setPhoneTimeTemp(Context context, SmsHost smsHost, String serialNumer, String phone, String startTime, String endTime) {
        // Four '#'-separated fields with no trailing '#', matching the format above. The times are
        // inserted exactly as given.
        String content = smsHost.getPassword() + "A" + serialNumer + "#" + phone + "#" + startTime + "#" + endTime;
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置永久用户(格式: 密码A序号#电话#)
     * @param context
     * @param smsHost
     * @param serialNumer
     * @param phone
     */
    public static void setPhoneTimeForever(Context context, SmsHost smsHost, String serialNumer, String phone) {
        // Shares the "<password>A<serial>" prefix with delPhone and searchUserAuthTime. Only the
        // tail tells them apart: "#phone#" adds a permanent user, "##" deletes, and "#" queries.
        String content = smsHost.getPassword() + "A" + serialNumer + "#" + phone + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 打开继电器(格式: 密码#ON#)
     * @param context
     * @param smsHost
     */
    public static void setJdqConnect(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#ON#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 关闭继电器(格式: 密码#OFF#)
     * @param context
     * @param smsHost
     */
    public static void setJdqDiconnect(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#OFF#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 查询用户(格式: 密码AL开始序号#结束序号#)
     * @param context
     * @param smsHost
     * @param serialNumer
     * @param endSerialNumer
     */
    public static void searchPhone(Context context, SmsHost smsHost, String serialNumer, String endSerialNumer) {
        // Sends the start and end serials as a range, each followed by '#'.
        String content = smsHost.getPassword() + "AL" + serialNumer + "#" + endSerialNumer + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置继电器动作时间(格式: 密码GOT时间#)
     * @param context
     * @param smsHost
     * @param time
     */
    public static void setJdqConnectTime(Context context, SmsHost smsHost, String time) {
        // Unlike setJdqTime, there is no '#' between the password and GOT.
        String content = smsHost.getPassword() + "GOT" + time + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置自检时间(格式: 密码T#时间#)
     * @param context
     * @param smsHost
     * @param time
     */
    public static void setZjsbTime(Context context, SmsHost smsHost, String time) {
        String content = smsHost.getPassword() + "T#" + time + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 查询自检时间(格式: 密码T#)
     * @param context
     * @param smsHost
     */
    public static void searchZjsbTime(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "T#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 查询设备状态(格式: 密码EE)
     * @param context
     * @param smsHost
     */
    public static void searchDeviceStatus(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "EE";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 查询用户授权状态和时间(格式: 密码A序号#)
     * @param context
     * @param smsHost
     * @param serialNumer
     */
    public static void searchUserAuthTime(Context context, SmsHost smsHost, String serialNumer) {
        String content = smsHost.getPassword() + "A" + serialNumer + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 查询IMEI(格式: 密码IMEI#)
     * @param context
     * @param smsHost
     */
    public static void searchImei(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "IMEI#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 复位主机(格式: 1234#RESET#)
     * @param context
     * @param smsHost
     */
    public static void resetHost(Context context, SmsHost smsHost) {
        // The prefix is a fixed literal, not smsHost's password, so changing the stored password
        // does not change this message.
        String content = "1234#RESET#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置短信指令控制任意手机号控制继电器吸合(格式: 密码#AA#)
     * @param context
     * @param smsHost
     */
    public static void setSmsControlJdqAll(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#AA#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置短信指令控制只有绑定的授权手机号才能控制继电器吸合(格式: 密码#AU#)
     * @param context
     * @param smsHost
     */
    public static void setSmsControlJdqPhone(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#AU#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 使用短信控制断开(格式: 密码GOFF(channel)(action)#内容#)
     * @param context
     * @param smsHost
     */
    public static void disconnectJdqWithSms(Context context, SmsHost smsHost, String content_, int channel, int action) {
        // channel and action are appended as decimal digits with no separator, so channel 1 with
        // action 0 gives "GOFF10#text#". The two values stay distinguishable only while each is a
        // single digit.
        String content = smsHost.getPassword() + "GOFF" + channel + action + "#" + content_ + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 手机控制(格式: 密码GON##)
     * @param context
     * @param smsHost
     */
    public static void connectJdqWithoutSms(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "GON##";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 查询信号强度(格式: 密码#CSQ?)
     * @param context
     * @param smsHost
     */
    public static void searchSignal(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#CSQ?";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 系统布防(格式: 密码#EA#)
     * @param context
     * @param smsHost
     */
    public static void guard(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#EA#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 系统撤防(格式: 密码#DA#)
     * @param context
     * @param smsHost
     */
    public static void cancelGuard(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#DA#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置继电器状态改变短信通知(格式: 密码#R#或密码#N#, R-接收, N-不接收)
     * @param context
     * @param isOpen
     */
    public static void setJdqChangeMsg(Context context, boolean isOpen, SmsHost smsHost) {
        // isOpen selects R (receive notifications) and false selects N (don't).
        String flag = isOpen ? "R" : "N";
        String content = smsHost.getPassword() + "#" + flag + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置报警信息(格式: 密码##标签报警内容#)
     * @param context
     * @param smsHost
     */
    public static void setAlertMsg(Context context, String tag, String msg, SmsHost smsHost) {
        // tag and msg are concatenated directly, with no separator between them.
        String content = smsHost.getPassword() + "##" + tag + msg + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 添加用户(格式: 密码#TEL电话#序号#)
     * @param context
     * @param serialNum
     * @param phone
     * @param smsHost
     */
    public static void addUser(Context context, String serialNum, String phone, SmsHost smsHost) {
        // The phone comes before the serial here, the reverse of the A-prefixed user commands.
        String content = smsHost.getPassword() + "#TEL" + phone + "#" + serialNum + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 删除用户(格式: 密码#TEL#序号#)
     * @param context
     * @param serialNum
     * @param smsHost
     */
    public static void delUser(Context context, String serialNum, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#TEL#" + serialNum + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置继电器动作时间(格式: 密码#GOT时间#)
     * @param context
     * @param time
     * @param smsHost
     */
    public static void setJdqTime(Context context, String time, SmsHost smsHost) {
        String content = smsHost.getPassword() + "#GOT" + time + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 设置报警输入电平(格式: 密码#KEY(NO/NC)#, NO/NC为常开/常闭)
     * @param context
     * @param isOpen
     * @param smsHost
     */
    public static void setAlertMsg(Context context, boolean isOpen, SmsHost smsHost) {
        // true selects NO (normally open) and false selects NC (normally closed).
        String keyState = isOpen ? "NO" : "NC";
        String content = smsHost.getPassword() + "#KEY" + keyState + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }


    /**
     * 使用短信控制吸合(格式: 密码GON(channel)(action)#内容#)
     * @param context
     * @param smsHost
     * @param content_ 短信内容
     */
    public static void connectJdqWithSms(Context context, SmsHost smsHost, String content_, int channel, int action) {
        // Same digit rule as disconnectJdqWithSms: channel 1 with action 1 gives "GON11#text#".
        String content = smsHost.getPassword() + "GON" + channel + action + "#" + content_ + "#";
        sendMsg(context, smsHost.getPhone(), content);
    }

    /**
     * 手机控制(格式: 密码GOFF##)
     * @param context
     * @param smsHost
     */
    public static void disconnectJdqWithoutSms(Context context, SmsHost smsHost) {
        String content = smsHost.getPassword() + "GOFF##";
        sendMsg(context, smsHost.getPhone(), content);
    }


    /**
     * Opens the SMS app with the text prefilled. Nothing is sent until the user sends it there. If
     * phone fails isGlobalPhoneNumber, the method returns without opening anything and gives no
     * feedback.
     */
    private static void sendMsg(Context context, String phone, String content) {
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                    Uri.parse("smsto:" + phone));
            smsIntent.putExtra("sms_body", content);
            context.startActivity(smsIntent);
        }
    }

    /**
     * Left-pads to three characters: "7" becomes "007" and "42" becomes "042". Strings of three or
     * more characters are returned unchanged, an empty string comes back empty, and null throws
     * NullPointerException.
     */
    public static String dealSerialNumer(String serialNumer) {
        String temp = "";
        if (serialNumer.length() < 3) {
            if (serialNumer.length() == 1) {
                temp = "00";
            } else if (serialNumer.length() == 2) {
                // temp is still empty at this point, so this yields "0".
                temp = "0" + temp;
            }
        }
        return temp + serialNumer;
    }
}
