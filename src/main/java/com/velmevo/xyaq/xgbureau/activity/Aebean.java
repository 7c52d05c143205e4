/*
 * Holds one event record as a tree of mutable string fields and lists, and does nothing beyond
 * storing and returning them. The top-level object carries scalar event, object and organisation
 * attributes plus two list-valued branches, ext_info and describe. Each branch has the same shape:
 * a list of wrappers, each holding a list of event-detail entries, and each entry owning its own
 * lists of device, access-event and remote-host entries. The two branches use separate nested
 * classes with identical fields, so their instances are not interchangeable. Nothing is computed,
 * validated or defaulted: every field stays null until its setter runs, and each getter returns
 * whatever was last stored.
 */
package com.velmevo.xyaq.xgbureau.activity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with all sixteen
 * fields null and is filled through setters. No equals or hashCode is defined, so two instances
 * with identical contents still compare unequal and act as distinct keys in hash-based
 * collections.
 */
public class Aebean {

    /**
     * Field names keep underscores here and leading capitals in the nested classes, and each
     * accessor name is built from its field name (object_type gives getObject_type, Major gives
     * getMajor). Renaming a field without its accessor pair, or the reverse, breaks any code that
     * reaches these values by accessor name.
     */
    private String object_type;
    private String object_name;
    /**
     * The start and stop times are held as raw strings. Nothing here parses them or checks that
     * start_time comes before stop_time, so their format and order are whatever the caller
     * supplied.
     */
    private String start_time;
    /**
     * Picture data is kept as a single string, with no length check or decoding in this class.
     */
    private String pic_data;
    private String event_name;
    /**
     * The configuration id and the log id are plain strings. No uniqueness or format is enforced,
     * so two records may carry the same value.
     */
    private String event_config_id;
    private String event_log_id;
    /**
     * Stays null until setExt_info is called. Callers that iterate it must check for null as well
     * as for an empty list, since the two cases are not merged here.
     */
    private List<ExtInfoBean> ext_info;
    private String org_name;
    private String org_index;
    /**
     * Status is a free string rather than an enum, so any value is accepted. Checks against it
     * must use equals, because == compares references and can fail even for equal text.
     */
    private String status;
    private String stop_time;
    private String event_type;
    private String object_index_code;
    /**
     * The level is a string. If it is compared as text, numeric-looking values order lexically:
     * "10" sorts before "9". Parse it first when numeric order matters.
     */
    private String event_level;
    /**
     * This list parallels ext_info in shape but holds DescribeBean, a different type. It is
     * likewise null until set.
     */
    private List<DescribeBean> describe;

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_index() {
        return org_index;
    }

    public void setOrg_index(String org_index) {
        this.org_index = org_index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public String getEvent_level() {
        return event_level;
    }

    public void setEvent_level(String event_level) {
        this.event_level = event_level;
    }

    public String getObject_index_code() {
        return object_index_code;
    }

    public void setObject_index_code(String object_index_code) {
        this.object_index_code = object_index_code;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getPic_data() {
        return pic_data;
    }

    public void setPic_data(String pic_data) {
        this.pic_data = pic_data;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_config_id() {
        return event_config_id;
    }

    public void setEvent_config_id(String event_config_id) {
        this.event_config_id = event_config_id;
    }

    public String getEvent_log_id() {
        return event_log_id;
    }

    public void setEvent_log_id(String event_log_id) {
        this.event_log_id = event_log_id;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes elements changes
     * this object's contents directly.
     */
    public List<ExtInfoBean> getExt_info() {
        return ext_info;
    }

    /**
     * Stores the given reference as is, null included. The caller and this object then share one
     * list, and later changes through either reference show up in both.
     */
    public void setExt_info(List<ExtInfoBean> ext_info) {
        this.ext_info = ext_info;
    }

    /**
     * Same sharing rule as getExt_info: the returned list is the live stored one, or null if none
     * was set.
     */
    public List<DescribeBean> getDescribe() {
        return describe;
    }

    /**
     * Stores the reference unchanged, so an empty list and null remain distinguishable to later
     * readers.
     */
    public void setDescribe(List<DescribeBean> describe) {
        this.describe = describe;
    }

    /**
     * A wrapper with a single list. Reaching a card number takes
     * getExt_info().get(i).getExtEventInfo().get(j).getCardNo(), and each of those steps can yield
     * null or an empty list that the caller must guard.
     */
    public static class ExtInfoBean {
        /**
         * The field name starts with a capital letter, yet its accessors are still getExtEventInfo
         * and setExtEventInfo, so the field name and the accessor stem match.
         */
        private List<ExtEventInfoBean> ExtEventInfo;

        public List<ExtEventInfoBean> getExtEventInfo() {
            return ExtEventInfo;
        }

        public void setExtEventInfo(List<ExtEventInfoBean> ExtEventInfo) {
            this.ExtEventInfo = ExtEventInfo;
        }

        /**
         * One detail entry: seven scalar strings plus three lists. Each list is independent, so an
         * entry may carry device data but no access-event data, or the reverse.
         */
        public static class ExtEventInfoBean {

            /**
             * Major and Minor are strings even when they hold numeric codes. Comparing them to
             * numbers needs Integer.parseInt, which throws NumberFormatException on null or
             * non-numeric text.
             */
            private String Major;
            private String Minor;
            /**
             * The alarm time is an unparsed string, separate from the top-level start_time and
             * stop_time. Nothing links or checks these times against each other.
             */
            private String AlarmTime;
            private String CardType;
            private String Mode;
            /**
             * Door and card numbers are kept as strings, so leading zeros survive. "0012" stays
             * "0012", whereas parsing it to an int gives 12, and that value would then no longer
             * equal the stored text.
             */
            private String DoorNo;
            private String CardNo;
            /**
             * The three lists below are each null until set. Their setters store the given
             * reference without wrapping it.
             */
            private List<DevInfoBean> DevInfo;
            private List<AcsEventInfoBean> AcsEventInfo;
            private List<RemoteHostAddrBean> RemoteHostAddr;

            public String getMajor() {
                return Major;
            }

            public void setMajor(String Major) {
                this.Major = Major;
            }

            public String getMinor() {
                return Minor;
            }

            public void setMinor(String Minor) {
                this.Minor = Minor;
            }

            public String getAlarmTime() {
                return AlarmTime;
            }

            public void setAlarmTime(String AlarmTime) {
                this.AlarmTime = AlarmTime;
            }

            public String getCardType() {
                return CardType;
            }

            public void setCardType(String CardType) {
                this.CardType = CardType;
            }

            public String getMode() {
                return Mode;
            }

            public void setMode(String Mode) {
                this.Mode = Mode;
            }

            public String getDoorNo() {
                return DoorNo;
            }

            public void setDoorNo(String DoorNo) {
                this.DoorNo = DoorNo;
            }

            public String getCardNo() {
                return CardNo;
            }

            public void setCardNo(String CardNo) {
                this.CardNo = CardNo;
            }

            public List<DevInfoBean> getDevInfo() {
                return DevInfo;
            }

            public void setDevInfo(List<DevInfoBean> DevInfo) {
                this.DevInfo = DevInfo;
            }

            public List<AcsEventInfoBean> getAcsEventInfo() {
                return AcsEventInfo;
            }

            public void setAcsEventInfo(List<AcsEventInfoBean> AcsEventInfo) {
                this.AcsEventInfo = AcsEventInfo;
            }

            public List<RemoteHostAddrBean> getRemoteHostAddr() {
                return RemoteHostAddr;
            }

            public void setRemoteHostAddr(List<RemoteHostAddrBean> RemoteHostAddr) {
                this.RemoteHostAddr = RemoteHostAddr;
            }

            /**
             * Device endpoint data held as three strings. The port and channel are not numeric
             * types here, so arithmetic or range checks need parsing first.
             */
            public static class DevInfoBean {

                private String Port;
                private String Channel;
                /**
                 * The IP is not validated, so any text, empty text or null may sit here.
                 */
                private String DevIP;

                public String getPort() {
                    return Port;
                }

                public void setPort(String Port) {
                    this.Port = Port;
                }

                public String getChannel() {
                    return Channel;
                }

                public void setChannel(String Channel) {
                    this.Channel = Channel;
                }

                public String getDevIP() {
                    return DevIP;
                }

                public void setDevIP(String DevIP) {
                    this.DevIP = DevIP;
                }
            }

            /**
             * Twenty independent string fields with no cross-field rules. For example, the reader
             * number and the reader kind may each be set or null on their own.
             */
            public static class AcsEventInfoBean {

                private String EmployeeNo;
                private String CardReaderKind;
                private String AlarmOutNo;
                private String MultiCardGroupNo;
                private String AccessChannel;
                private String SwipeCardType;
                private String Rs485No;
                /**
                 * The MAC address is stored verbatim. Separators and letter case are not
                 * normalised, so equal addresses written differently compare unequal.
                 */
                private String MACAddr;
                private String InternetAccess;
                private String Type;
                private String ReportChannel;
                private String WhiteListNo;
                private String DeviceNo;
                private String CardReaderNo;
                private String DistractControlNo;
                private String AlarmInNo;
                /**
                 * The serial number is text. If values are sorted as strings, "100" precedes "99",
                 * so numeric ordering requires parsing.
                 */
                private String SerialNo;
                private String CaseSensorNo;
                private String LocalControllerID;
                /**
                 * Like every field in this class, VerifyNo is null until its setter is called.
                 */
                private String VerifyNo;

                public String getEmployeeNo() {
                    return EmployeeNo;
                }

                public void setEmployeeNo(String EmployeeNo) {
                    this.EmployeeNo = EmployeeNo;
                }

                public String getCardReaderKind() {
                    return CardReaderKind;
                }

                public void setCardReaderKind(String CardReaderKind) {
                    this.CardReaderKind = CardReaderKind;
                }

                public String getAlarmOutNo() {
                    return AlarmOutNo;
                }

                public void setAlarmOutNo(String AlarmOutNo) {
                    this.AlarmOutNo = AlarmOutNo;
                }

                public String getMultiCardGroupNo() {
                    return MultiCardGroupNo;
                }

                public void setMultiCardGroupNo(String MultiCardGroupNo) {
                    this.MultiCardGroupNo = MultiCardGroupNo;
                }

                public String getAccessChannel() {
                    return AccessChannel;
                }

                public void setAccessChannel(String AccessChannel) {
                    this.AccessChannel = AccessChannel;
                }

                public String getSwipeCardType() {
                    return SwipeCardType;
                }

                public void setSwipeCardType(String SwipeCardType) {
                    this.SwipeCardType = SwipeCardType;
                }

                public String getRs485No() {
                    return Rs485No;
                }

                public void setRs485No(String Rs485No) {
                    this.Rs485No = Rs485No;
                }

                public String getMACAddr() {
                    return MACAddr;
                }

                public void setMACAddr(String MACAddr) {
                    this.MACAddr = MACAddr;
                }

                public String getInternetAccess() {
                    return InternetAccess;
                }

                public void setInternetAccess(String InternetAccess) {
                    this.InternetAccess = InternetAccess;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String Type) {
                    this.Type = Type;
                }

                public String getReportChannel() {
                    return ReportChannel;
                }

                public void setReportChannel(String ReportChannel) {
                    this.ReportChannel = ReportChannel;
                }

                public String getWhiteListNo() {
                    return WhiteListNo;
                }

                public void setWhiteListNo(String WhiteListNo) {
                    this.WhiteListNo = WhiteListNo;
                }

                public String getDeviceNo() {
                    return DeviceNo;
                }

                public void setDeviceNo(String DeviceNo) {
                    this.DeviceNo = DeviceNo;
                }

                public String getCardReaderNo() {
                    return CardReaderNo;
                }

                public void setCardReaderNo(String CardReaderNo) {
                    this.CardReaderNo = CardReaderNo;
                }

                public String getDistractControlNo() {
                    return DistractControlNo;
                }

                public void setDistractControlNo(String DistractControlNo) {
                    this.DistractControlNo = DistractControlNo;
                }

                public String getAlarmInNo() {
                    return AlarmInNo;
                }

                public void setAlarmInNo(String AlarmInNo) {
                    this.AlarmInNo = AlarmInNo;
                }

                public String getSerialNo() {
                    return SerialNo;
                }

                public void setSerialNo(String SerialNo) {
                    this.SerialNo = SerialNo;
                }

                public String getCaseSensorNo() {
                    return CaseSensorNo;
                }

                public void setCaseSensorNo(String CaseSensorNo) {
                    this.CaseSensorNo = CaseSensorNo;
                }

                public String getLocalControllerID() {
                    return LocalControllerID;
                }

                public void setLocalControllerID(String LocalControllerID) {
                    this.LocalControllerID = LocalControllerID;
                }

                public String getVerifyNo() {
                    return VerifyNo;
                }

                public void setVerifyNo(String VerifyNo) {
                    this.VerifyNo = VerifyNo;
                }
            }

            /**
             * Wraps a single IPv4 string. The enclosing entry holds a list of these, so one entry
             * can carry several addresses or none.
             */
            public static class RemoteHostAddrBean {

                /**
                 * The address text is stored as given, with no format check.
                 */
                private String IpV4;

                public String getIpV4() {
                    return IpV4;
                }

                public void setIpV4(String IpV4) {
                    this.IpV4 = IpV4;
                }
            }
        }
    }

    /**
     * Mirrors ExtInfoBean field for field but uses its own X-suffixed nested types. The two share
     * no supertype other than Object, so code handling both branches must be written twice or copy
     * values field by field.
     */
    public static class DescribeBean {
        /**
         * Null until set, with the same aliasing as the other list fields: the setter stores the
         * caller's reference directly.
         */
        private List<ExtEventInfoBeanX> ExtEventInfo;

        public List<ExtEventInfoBeanX> getExtEventInfo() {
            return ExtEventInfo;
        }

        public void setExtEventInfo(List<ExtEventInfoBeanX> ExtEventInfo) {
            this.ExtEventInfo = ExtEventInfo;
        }

        /**
         * Holds the same ten fields, with the same names, as ExtEventInfoBean, but no code is
         * shared. A field added to one class does not appear in the other.
         */
        public static class ExtEventInfoBeanX {

            /**
             * Same string handling as ExtEventInfoBean: numeric-looking codes need parsing before
             * any numeric comparison, and that parse fails on null.
             */
            private String Major;
            private String Minor;
            private String AlarmTime;
            private String CardType;
            private String Mode;
            /**
             * Door and card numbers keep their leading zeros because they are stored as text,
             * exactly as in the ext_info branch.
             */
            private String DoorNo;
            private String CardNo;
            /**
             * These three lists follow the same rules as their ext_info counterparts: null until
             * set, stored by reference, and not checked for empty contents.
             */
            private List<DevInfoBeanX> DevInfo;
            private List<AcsEventInfoBeanX> AcsEventInfo;
            private List<RemoteHostAddrBeanX> RemoteHostAddr;

            public String getMajor() {
                return Major;
            }

            public void setMajor(String Major) {
                this.Major = Major;
            }

            public String getMinor() {
                return Minor;
            }

            public void setMinor(String Minor) {
                this.Minor = Minor;
            }

            public String getAlarmTime() {
                return AlarmTime;
            }

            public void setAlarmTime(String AlarmTime) {
                this.AlarmTime = AlarmTime;
            }

            public String getCardType() {
                return CardType;
            }

            public void setCardType(String CardType) {
                this.CardType = CardType;
            }

            public String getMode() {
                return Mode;
            }

            public void setMode(String Mode) {
                this.Mode = Mode;
            }

            public String getDoorNo() {
                return DoorNo;
            }

            public void setDoorNo(String DoorNo) {
                this.DoorNo = DoorNo;
            }

            public String getCardNo() {
                return CardNo;
            }

            public void setCardNo(String CardNo) {
                this.CardNo = CardNo;
            }

            public List<DevInfoBeanX> getDevInfo() {
                return DevInfo;
            }

            public void setDevInfo(List<DevInfoBeanX> DevInfo) {
                this.DevInfo = DevInfo;
            }

            public List<AcsEventInfoBeanX> getAcsEventInfo() {
                return AcsEventInfo;
            }

            public void setAcsEventInfo(List<AcsEventInfoBeanX> AcsEventInfo) {
                this.AcsEventInfo = AcsEventInfo;
            }

            public List<RemoteHostAddrBeanX> getRemoteHostAddr() {
                return RemoteHostAddr;
            }

            public void setRemoteHostAddr(List<RemoteHostAddrBeanX> RemoteHostAddr) {
                this.RemoteHostAddr = RemoteHostAddr;
            }

            /**
             * The device entry for the describe branch. Its fields match DevInfoBean, but the two
             * types cannot be assigned to each other.
             */
            public static class DevInfoBeanX {

                private String Port;
                private String Channel;
                /**
                 * The IP is unvalidated text, as in DevInfoBean.
                 */
                private String DevIP;

                public String getPort() {
                    return Port;
                }

                public void setPort(String Port) {
                    this.Port = Port;
                }

                public String getChannel() {
                    return Channel;
                }

                public void setChannel(String Channel) {
                    this.Channel = Channel;
                }

                public String getDevIP() {
                    return DevIP;
                }

                public void setDevIP(String DevIP) {
                    this.DevIP = DevIP;
                }
            }

            /**
             * Twenty string fields matching AcsEventInfoBean one for one. No conversion between
             * the two classes exists here, so moving data across means calling each getter and
             * setter pair.
             */
            public static class AcsEventInfoBeanX {

                private String EmployeeNo;
                private String CardReaderKind;
                private String AlarmOutNo;
                private String MultiCardGroupNo;
                private String AccessChannel;
                private String SwipeCardType;
                private String Rs485No;
                /**
                 * The MAC address is stored verbatim and not normalised, so differently written
                 * forms of one address compare unequal.
                 */
                private String MACAddr;
                private String InternetAccess;
                private String Type;
                private String ReportChannel;
                private String WhiteListNo;
                private String DeviceNo;
                private String CardReaderNo;
                private String DistractControlNo;
                private String AlarmInNo;
                /**
                 * A string serial number orders lexically, so "100" sorts before "99" unless it is
                 * parsed.
                 */
                private String SerialNo;
                private String CaseSensorNo;
                private String LocalControllerID;
                private String VerifyNo;

                public String getEmployeeNo() {
                    return EmployeeNo;
                }

                public void setEmployeeNo(String EmployeeNo) {
                    this.EmployeeNo = EmployeeNo;
                }

                public String getCardReaderKind() {
                    return CardReaderKind;
                }

                public void setCardReaderKind(String CardReaderKind) {
                    this.CardReaderKind = CardReaderKind;
                }

                public String getAlarmOutNo() {
                    return AlarmOutNo;
                }

                public void setAlarmOutNo(String AlarmOutNo) {
                    this.AlarmOutNo = AlarmOutNo;
                }

                public String getMultiCardGroupNo() {
                    return MultiCardGroupNo;
                }

                public void setMultiCardGroupNo(String MultiCardGroupNo) {
                    this.MultiCardGroupNo = MultiCardGroupNo;
                }

                public String getAccessChannel() {
                    return AccessChannel;
                }

                public void setAccessChannel(String AccessChannel) {
                    this.AccessChannel = AccessChannel;
                }

                public String getSwipeCardType() {
                    return SwipeCardType;
                }

                public void setSwipeCardType(String SwipeCardType) {
                    this.SwipeCardType = SwipeCardType;
                }

                public String getRs485No() {
                    return Rs485No;
                }

                public void setRs485No(String Rs485No) {
                    this.Rs485No = Rs485No;
                }

                public String getMACAddr() {
                    return MACAddr;
                }

                public void setMACAddr(String MACAddr) {
                    this.MACAddr = MACAddr;
                }

                public String getInternetAccess() {
                    return InternetAccess;
                }

                public void setInternetAccess(String InternetAccess) {
                    this.InternetAccess = InternetAccess;
                }

                public String getType() {
                    return Type;
                }

                public void setType(String Type) {
                    this.Type = Type;
                }

                public String getReportChannel() {
                    return ReportChannel;
                }

                public void setReportChannel(String ReportChannel) {
                    this.ReportChannel = ReportChannel;
                }

                public String getWhiteListNo() {
                    return WhiteListNo;
                }

                public void setWhiteListNo(String WhiteListNo) {
                    this.WhiteListNo = WhiteListNo;
                }

                public String getDeviceNo() {
                    return DeviceNo;
                }

                public void setDeviceNo(String DeviceNo) {
                    this.DeviceNo = DeviceNo;
                }

                public String getCardReaderNo() {
                    return CardReaderNo;
                }

                public void setCardReaderNo(String CardReaderNo) {
                    this.CardReaderNo = CardReaderNo;
                }

                public String getDistractControlNo() {
                    return DistractControlNo;
                }

                public void setDistractControlNo(String DistractControlNo) {
                    this.DistractControlNo = DistractControlNo;
                }

                public String getAlarmInNo() {
                    return AlarmInNo;
                }

                public void setAlarmInNo(String AlarmInNo) {
                    this.AlarmInNo = AlarmInNo;
                }

                public String getSerialNo() {
                    return SerialNo;
                }

                public void setSerialNo(String SerialNo) {
                    this.SerialNo = SerialNo;
                }

                public String getCaseSensorNo() {
                    return CaseSensorNo;
                }

                public void setCaseSensorNo(String CaseSensorNo) {
                    this.CaseSensorNo = CaseSensorNo;
                }

                public String getLocalControllerID() {
                    return LocalControllerID;
                }

                public void setLocalControllerID(String LocalControllerID) {
                    this.LocalControllerID = LocalControllerID;
                }

                public String getVerifyNo() {
                    return VerifyNo;
                }

                public void setVerifyNo(String VerifyNo) {
                    this.VerifyNo = VerifyNo;
                }
            }

            /**
             * A single-address wrapper for the describe branch, parallel to RemoteHostAddrBean and
             * equally unvalidated.
             */
            public static class RemoteHostAddrBeanX {

                /**
                 * Null until setIpV4 is called, and any text is accepted.
                 */
                private String IpV4;

                public String getIpV4() {
                    return IpV4;
                }

                public void setIpV4(String IpV4) {
                    this.IpV4 = IpV4;
                }
            }
        }
    }
}
