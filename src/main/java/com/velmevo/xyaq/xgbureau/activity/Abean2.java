/*
 * A plain data holder for one event record: scalar values kept as Strings, plus two lists,
 * describe and ext_info, that lead into nested static classes. Each list element holds a list of
 * extended event entries. Each entry carries card and door values plus its own lists of remote
 * hosts, access-control details, snapshots and device info. Every class only stores what its
 * setters receive and returns it unchanged from its getters, with no parsing, checks or defaults.
 * So any field, list or element never set stays null, and each level of the tree needs a null
 * check before it is read.
 */
package com.velmevo.xyaq.xgbureau.activity;

import java.util.List;

/**
 * No equals or hashCode is declared, so the Object versions apply: two instances holding identical
 * values compare unequal, and a HashSet or HashMap key treats them as different entries, keeping
 * what look like duplicates.
 */
public class Abean2 {

    /**
     * All scalar values, including ones that look numeric or coded such as status, event_level and
     * event_type, are Strings; compare them with equals rather than ==, since two equal Strings
     * read from different sources need not be the same object.
     */
    private String status;
    /**
     * Times are kept as raw Strings with no parsing. Ordering them with compareTo is lexical, not
     * chronological, unless every value has the same fixed width: "9:00".compareTo("10:00") is
     * positive because '9' sorts after '1'.
     */
    private String stop_time;
    private String start_time;
    private String event_config_id;
    private String event_level;
    /**
     * pic_data is stored and returned as an opaque String; this class neither checks nor converts
     * its contents.
     */
    private String pic_data;
    private String event_log_id;
    private String event_type;
    private String object_type;
    private String org_index;
    private String object_index_code;
    private String object_name;
    private String org_name;
    private String event_name;
    /**
     * describe and ext_info have the same shape but use separate element types, DescribeBean and
     * ExtInfoBean. A list of one type cannot be assigned to the other; moving data across means
     * copying it field by field.
     */
    private List<DescribeBean> describe;
    private List<ExtInfoBean> ext_info;

    /**
     * Accessors follow no set order relative to the field declarations, so find a member by name
     * rather than by position.
     */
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
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's contents. It returns null if setExt_info was never called.
     */
    public List<ExtInfoBean> getExt_info() {
        return ext_info;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show through
     * getExt_info, and passing null clears the field.
     */
    public void setExt_info(List<ExtInfoBean> ext_info) {
        this.ext_info = ext_info;
    }

    public List<DescribeBean> getDescribe() {
        return describe;
    }

    /**
     * Same reference-keeping rule as setExt_info: the bean and the caller share the list after
     * this call.
     */
    public void setDescribe(List<DescribeBean> describe) {
        this.describe = describe;
    }

    /**
     * A static nested class, so it holds no link to an enclosing Abean2 and can be built on its
     * own as new Abean2.DescribeBean(). Its single list leads to ExtEventInfoBeanX entries.
     */
    public static class DescribeBean {
        /**
         * The field is capitalized while the accessors are getExtEventInfo and setExtEventInfo.
         * Under JavaBeans naming the property is extEventInfo, so code that reads by field name
         * sees ExtEventInfo and code that reads by property sees extEventInfo. Renaming either
         * side changes which spelling each one matches.
         */
        private List<ExtEventInfoBeanX> ExtEventInfo;

        public List<ExtEventInfoBeanX> getExtEventInfo() {
            return ExtEventInfo;
        }

        public void setExtEventInfo(List<ExtEventInfoBeanX> ExtEventInfo) {
            this.ExtEventInfo = ExtEventInfo;
        }

        /**
         * One extended entry under DescribeBean. It has the same seven String values and four
         * lists as ExtEventInfoBean under ExtInfoBean, but the two types are unrelated and cannot
         * be cast to each other.
         */
        public static class ExtEventInfoBeanX {
            private String Major;
            private String Minor;
            /**
             * AlarmTime is an unparsed String, like the top-level start and stop times, so the
             * lexical-ordering caution above applies here too.
             */
            private String AlarmTime;
            private String CardType;
            private String Mode;
            private String DoorNo;
            private String CardNo;
            /**
             * Each of the four lists is independent and may be null, empty or any length. Nothing
             * here ties the element at index i of one list to index i of another.
             */
            private List<RemoteHostAddrBeanX> RemoteHostAddr;
            private List<AcsEventInfoBeanX> AcsEventInfo;
            private List<SnapBeanX> Snap;
            private List<DevInfoBeanX> DevInfo;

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

            /**
             * Reaching a card number from the top takes four hops:
             * getDescribe().get(0).getExtEventInfo().get(0).getCardNo(). A null at any hop throws
             * NullPointerException, and an empty list at either get(0) throws
             * IndexOutOfBoundsException, so check each level before indexing.
             */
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

            public List<SnapBeanX> getSnap() {
                return Snap;
            }

            public void setSnap(List<SnapBeanX> Snap) {
                this.Snap = Snap;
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
             * Holds one IpV4 String with no format check; any text, including null, is accepted as
             * given.
             */
            public static class RemoteHostAddrBeanX {
                private String IpV4;

                public String getIpV4() {
                    return IpV4;
                }

                public void setIpV4(String IpV4) {
                    this.IpV4 = IpV4;
                }
            }

            /**
             * Twenty String values describing one access-control event, none typed or validated.
             * Numeric-looking ones such as DeviceNo or SerialNo must be parsed by the caller, and
             * a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
             */
            public static class AcsEventInfoBeanX {
                private String Type;
                private String ReportChannel;
                private String WhiteListNo;
                private String DeviceNo;
                private String CardReaderNo;
                private String DistractControlNo;
                private String AlarmInNo;
                private String SerialNo;
                private String CaseSensorNo;
                private String LocalControllerID;
                private String VerifyNo;
                private String AlarmOutNo;
                private String MultiCardGroupNo;
                private String AccessChannel;
                private String SwipeCardType;
                private String Rs485No;
                /**
                 * MACAddr is free text; no separator or length rule is applied, so differently
                 * formatted copies of the same address will not be equal as Strings.
                 */
                private String MACAddr;
                private String InternetAccess;
                private String EmployeeNo;
                private String CardReaderKind;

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
             * Pairs a snapshot with its type label as two independent Strings. Setting one does
             * not set or check the other, so either can be null on its own.
             */
            public static class SnapBeanX {
                private String SnapPicType;
                private String SnapPic;

                public String getSnapPicType() {
                    return SnapPicType;
                }

                public void setSnapPicType(String SnapPicType) {
                    this.SnapPicType = SnapPicType;
                }

                public String getSnapPic() {
                    return SnapPic;
                }

                public void setSnapPic(String SnapPic) {
                    this.SnapPic = SnapPic;
                }
            }

            /**
             * Device location values, all Strings. A Channel or Port used as a number has to be
             * converted by the caller.
             */
            public static class DevInfoBeanX {
                private String Channel;
                private String DevIP;
                /**
                 * Port is a String. Integer.parseInt("8000") yields 8000, but a null or
                 * non-numeric value throws NumberFormatException, so wrap the conversion where the
                 * value may be missing.
                 */
                private String Port;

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
        }
    }

    /**
     * Mirrors DescribeBean one-for-one, with a list of ExtEventInfoBean in place of
     * ExtEventInfoBeanX. Edits to one tree are not reflected in the other, so a new field has to
     * be added to both to keep them aligned.
     */
    public static class ExtInfoBean {
        private List<ExtEventInfoBean> ExtEventInfo;

        public List<ExtEventInfoBean> getExtEventInfo() {
            return ExtEventInfo;
        }

        public void setExtEventInfo(List<ExtEventInfoBean> ExtEventInfo) {
            this.ExtEventInfo = ExtEventInfo;
        }

        /**
         * Counterpart of ExtEventInfoBeanX with the same members and accessors. Its nested types
         * drop the X suffix but keep the same fields.
         */
        public static class ExtEventInfoBean {
            private String Major;
            private String Minor;
            private String AlarmTime;
            private String CardType;
            private String Mode;
            private String DoorNo;
            private String CardNo;
            /**
             * As in the describe tree, these four lists are independent, unset ones stay null, and
             * their indices do not line up with each other.
             */
            private List<RemoteHostAddrBean> RemoteHostAddr;
            private List<AcsEventInfoBean> AcsEventInfo;
            private List<SnapBean> Snap;
            private List<DevInfoBean> DevInfo;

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

            public List<SnapBean> getSnap() {
                return Snap;
            }

            public void setSnap(List<SnapBean> Snap) {
                this.Snap = Snap;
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

            public static class RemoteHostAddrBean {
                private String IpV4;

                public String getIpV4() {
                    return IpV4;
                }

                public void setIpV4(String IpV4) {
                    this.IpV4 = IpV4;
                }
            }

            /**
             * Holds the same twenty String fields as AcsEventInfoBeanX, only declared in a
             * different order. Declaration order has no effect on the accessors, so values copied
             * field by field between the two types land in matching names.
             */
            public static class AcsEventInfoBean {
                private String LocalControllerID;
                private String VerifyNo;
                private String WhiteListNo;
                private String AlarmOutNo;
                private String MultiCardGroupNo;
                private String AccessChannel;
                private String SwipeCardType;
                private String Rs485No;
                private String MACAddr;
                private String InternetAccess;
                private String EmployeeNo;
                private String CardReaderKind;
                private String DeviceNo;
                private String CaseSensorNo;
                private String ReportChannel;
                private String CardReaderNo;
                private String DistractControlNo;
                private String AlarmInNo;
                private String SerialNo;
                private String Type;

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
             * Same two Strings as SnapBeanX, declared in swapped order, which changes nothing
             * about how they are read or written.
             */
            public static class SnapBean {
                private String SnapPic;
                private String SnapPicType;

                public String getSnapPicType() {
                    return SnapPicType;
                }

                public void setSnapPicType(String SnapPicType) {
                    this.SnapPicType = SnapPicType;
                }

                public String getSnapPic() {
                    return SnapPic;
                }

                public void setSnapPic(String SnapPic) {
                    this.SnapPic = SnapPic;
                }
            }

            /**
             * Same Channel, Port and DevIP Strings as DevInfoBeanX. Port here also needs the
             * caller's own numeric conversion.
             */
            public static class DevInfoBean {
                private String Channel;
                private String Port;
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
        }
    }
}
