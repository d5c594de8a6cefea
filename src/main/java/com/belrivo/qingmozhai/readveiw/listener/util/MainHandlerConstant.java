/*
 * Shared constants: integer message codes, two action strings, and three enums for a timer choice,
 * a speech speed and a speaker. SpeedParams and Speaker each pair a stored parameter string with
 * display text. Their static lookups scan values() in declaration order and return the first exact
 * string match, or a fixed default when nothing matches.
 */
package com.belrivo.qingmozhai.readveiw.listener.util;

/** 这个一些常量的类  */
public interface MainHandlerConstant {
    /// 消息
    int PRINT = 0;//打印
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;//合成
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;//播放
    /**
     * 语音合成开始回调
     */
    int SPEECH_START = 3;
    /**
     * 语音合成结束回调
     */
    int SPEECH_FINISH = 4;
    /**
     *  初始化成功
     */
    int INIT_SUCCESS = 100;
    /**
     *  初始化失败
     */
    int INIT_ERROR = 101;
    /**
     *  释放资源
     */
    int RELEASE = 200;
    String SET_ALARM_ACTION = "set.listener.alarm.action";
    String CANCEL_ALARM_ACTION = "cancel.listener.alarm.action";

    /** 设置定时器 */
    enum   TimerTaskRegular {
        /**
         * Declaration order sets each constant's ordinal, so inserting a value in the middle
         * shifts every later ordinal.
         */
        NOT,  /** 不开启 */
        FIFTEEN_MIN, /** 15分 */
        THIRTY_MIN, /** 30分 */
        ONE_HOUR,/** 1小时 */
        NINETY_MINUTES /** 90分 */
    }

    /** 语速选择 */
    enum SpeedParams{
        /**
         * The first argument is the stored speed parameter and the second is its label. Matching
         * is exact string equality, so "05" does not match "5".
         */
        GEARS_1("2","x0.75"), /** 慢速 */
        GEARS_2("5","x1.0"),
        GEARS_3("8","x1.25"),
        GEARS_4("10","x1.5"),
        GEARS_5("13","x2.0");
        private String speed; /** 语速 */
        private String speedText; /** 显示文本 */
        SpeedParams(String speed, String speedText) {
            this.speed = speed;
            this.speedText = speedText;
        }
        /**
         * Unknown input falls back to the GEARS_2 label, and so does null, because each stored
         * speed's equals(null) is false. Example: "8" gives "x1.25", while "7" or null gives
         * "x1.0".
         */
        public static String getSpeedText(String speed){
            for (SpeedParams speedParams : values()) {
                if (speedParams.speed.equals(speed)){
                    return  speedParams.speedText;
                }
            }
            return  GEARS_2.speedText;
        }

        public String getSpeed() {
            return speed;
        }

        public String getSpeedText() {
            return speedText;
        }
    }

    /** 发音人枚举*/
    enum Speaker {
        FEMALE("0","普通女声"),  /** 普通女声*/
        MALE("1","普通男声"),   /** 普通男声*/
        SPECIAL_MALE("2","特别男声"),   /** 特别男声*/
        EMOTION_MALE("3","情感男声<度逍遥>"),   /** 情感男声<度逍遥>*/
        EMOTION_CHILDREN("4","情感儿童声<度丫丫>");   /** 情感儿童声<度丫丫>*/

        private String value;  /** 用于保存<发音人>参数值 */
        private String speaker; /** 用于保存<发音人>描述 */

        Speaker(String value, String speaker) {
            this.value = value;
            this.speaker = speaker;
        }

        public String getValue() {
            return value;
        }

        public String getSpeaker() {
            return speaker;
        }
        /**
         * This static overload returns the enum constant, while the instance getSpeaker() returns
         * the description text. A null or unmatched value such as "9" yields FEMALE.
         */
        public static Speaker getSpeaker(String value){
            for (Speaker speaker : values()) {
                if (speaker.value.equals(value)){
                    return  speaker;
                }
            }
            return  FEMALE;
        }
    }

}
