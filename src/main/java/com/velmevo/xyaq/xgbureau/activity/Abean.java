/*
 * Holds one event record as a tree of plain mutable beans. The top-level Abean carries flat String
 * fields plus two lists, ext_info and describe, and each element of those lists wraps a further
 * list of per-event detail objects. The two lists lead to detail classes with the same members but
 * separate types: ExtEventInfoBean under ExtInfoBean, and ExtEventInfoBeanX under DescribeBean.
 * Each of these branches into lists of access-control, host address, snapshot, device, target and
 * rule entries. Every leaf value is a String, and nothing in the file parses, checks or derives a
 * value: each getter returns its field as stored and each setter overwrites it. No call order is
 * needed, since all fields start null and may be set in any order.
 */
package com.velmevo.xyaq.xgbureau.activity;

import java.util.List;

/**
 * Root of the tree, created through the implicit public no-argument constructor because no
 * constructor is declared. Equality is plain object identity, since equals and hashCode are not
 * overridden. Two Abean instances holding the same strings therefore compare unequal and act as
 * separate keys in a HashMap.
 */
public class Abean {


    /**
     * These top-level fields use snake_case, while the nested classes use capitalised names. A
     * maintainer renaming any field changes the name seen by code that reads fields reflectively,
     * even though the accessor names would still compile.
     */
    private String object_type;
    private String event_level;
    /**
     * Kept as a String like every other scalar here, so any encoding or size limit on its content
     * is up to whoever fills and reads it. This class stores the reference without looking inside.
     */
    private String pic_data;
    /**
     * Both time fields, start_time here and stop_time below, are plain strings. Comparing them
     * with String.compareTo orders them by characters, not by time. For example, "9" sorts after
     * "10" because '9' is greater than '1'.
     */
    private String start_time;
    private String event_name;
    private String event_config_id;
    private String event_log_id;
    /**
     * Holds the first branch of the tree: each ExtInfoBean element carries its own list of
     * ExtEventInfoBean details. The field is null until setExt_info is called, so callers walking
     * the tree must check for null at this level before iterating.
     */
    private List<ExtInfoBean> ext_info;
    /**
     * Second branch, typed with DescribeBean and ExtEventInfoBeanX rather than the ext_info
     * classes. A List<ExtEventInfoBean> cannot be assigned here even though the members match,
     * because generic types must agree exactly.
     */
    private List<DescribeBean> describe;

    /**
     * status, stop_time and event_type are declared apart from the first block, but the grouping
     * has no effect on behaviour. Field order in a class does not change what the accessors
     * return.
     */
    private String status;
    private String stop_time;
    private String event_type;

    /**
     * Organisation fields are independent of each other: setting one never fills or clears the
     * other.
     */
    private String org_name;
    private String org_index;

    /**
     * object_index_code and object_name pair up only by name. Nothing here keeps them consistent,
     * so setting one leaves the other unchanged.
     */
    private String object_index_code;
    private String object_name;

    /**
     * Under the JavaBeans naming rule the property behind getOrg_name is "org_name", which matches
     * the field. The nested classes lack this match, for example field Major against property
     * "major".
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
     * Returns the very list object that was stored, not a copy. Adding to or clearing the returned
     * list changes what this bean holds and what any other holder of that list sees.
     */
    public List<ExtInfoBean> getExt_info() {
        return ext_info;
    }

    /**
     * Stores the caller's list reference as is. A list built by the caller and later changed stays
     * linked to this bean. Passing null resets the field to its initial state.
     */
    public void setExt_info(List<ExtInfoBean> ext_info) {
        this.ext_info = ext_info;
    }

    /**
     * Same sharing rule as getExt_info: the stored list is returned directly, and null comes back
     * if setDescribe was never called.
     */
    public List<DescribeBean> getDescribe() {
        return describe;
    }

    /**
     * Replaces the whole describe list in one step; nothing merges the old and new contents.
     */
    public void setDescribe(List<DescribeBean> describe) {
        this.describe = describe;
    }

    /**
     * Thin wrapper whose only content is a list of ExtEventInfoBean. Being a static nested class,
     * it can be created as new Abean.ExtInfoBean() without any Abean instance.
     */
    public static class ExtInfoBean {
        /**
         * The capitalised field name differs from the JavaBeans property name implied by
         * getExtEventInfo, which is "extEventInfo". Reflective field access and property access
         * therefore see different keys for the same value.
         */
        private List<ExtEventInfoBean> ExtEventInfo;

        public List<ExtEventInfoBean> getExtEventInfo() {
            return ExtEventInfo;
        }

        public void setExtEventInfo(List<ExtEventInfoBean> ExtEventInfo) {
            this.ExtEventInfo = ExtEventInfo;
        }

        /**
         * Main detail record of the ext_info branch, mixing scalar strings with five lists:
         * AcsEventInfo, RemoteHostAddr, Snap, RuleInfo, DevInfo and TargetInfo. Its fields are
         * declared in several places between the accessors. This is legal Java, because field
         * declarations may appear anywhere in the class body.
         */
        public static class ExtEventInfoBean {
            /**
             * Major and Minor are Strings, so a numeric comparison needs parsing first. For
             * example, Integer.parseInt("5") yields 5, while a non-numeric value such as "abc"
             * throws NumberFormatException.
             */
            private String Major;
            private String Minor;
            private String AlarmTime;
            private String CardType;
            private String Mode;
            private String DoorNo;
            private String CardNo;
            /**
             * Each list field here starts null and is never replaced by an empty list. An event
             * with no access entries and one whose list was set to an empty list look different to
             * callers.
             */
            private List<AcsEventInfoBean> AcsEventInfo;
            private List<RemoteHostAddrBean> RemoteHostAddr;

            public String getMajor() {
                return Major;
            }

            /**
             * The parameter is lower-case major while the field is Major, so the bare assignment
             * reaches the field without this. If the parameter were renamed to Major it would
             * shadow the field, and the line would assign the parameter to itself, leaving the
             * field null.
             */
            public void setMajor(String major) {
                Major = major;
            }

            public String getMinor() {
                return Minor;
            }

            public void setMinor(String minor) {
                Minor = minor;
            }

            public String getAlarmTime() {
                return AlarmTime;
            }

            public void setAlarmTime(String alarmTime) {
                AlarmTime = alarmTime;
            }

            public String getCardType() {
                return CardType;
            }

            public void setCardType(String cardType) {
                CardType = cardType;
            }

            public String getMode() {
                return Mode;
            }

            public void setMode(String mode) {
                Mode = mode;
            }

            public String getDoorNo() {
                return DoorNo;
            }

            public void setDoorNo(String doorNo) {
                DoorNo = doorNo;
            }

            public String getCardNo() {
                return CardNo;
            }

            public void setCardNo(String cardNo) {
                CardNo = cardNo;
            }

            public List<AcsEventInfoBean> getAcsEventInfo() {
                return AcsEventInfo;
            }

            /**
             * Here the parameter has exactly the field's name, so the this. prefix is what makes
             * the assignment reach the field. Removing it would silently store nothing.
             */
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
             * Declared after several accessors yet visible to all of them, since Java resolves
             * field names across the whole class body regardless of position.
             */
            private List<SnapBean> Snap;

            public List<SnapBean> getSnap() {
                return Snap;
            }

            public void setSnap(List<SnapBean> Snap) {
                this.Snap = Snap;
            }

            /**
             * A single String, unlike DevInfo, which is a list of DevInfoBean entries. Nothing
             * keeps the two in step; each is set on its own.
             */
            private String  DevInfoIvmsChannelEx;

            public String getDevInfoIvmsChannelEx() {
                return DevInfoIvmsChannelEx;
            }

            public void setDevInfoIvmsChannelEx(String DevInfoIvmsChannelEx) {
                this.DevInfoIvmsChannelEx = DevInfoIvmsChannelEx;
            }
            /**
             * RuleName, AbsTimeStr, RelativeTime and AlarmID are all free-form strings. AbsTimeStr
             * and AbsTime are separate fields, so setting one never updates the other.
             */
            private String RuleName;
            private String AbsTimeStr;
            private String RelativeTime;
             private String AlarmID;

            public String getRuleName() {
                return RuleName;
            }

            public void setRuleName(String RuleName) {
                this.RuleName = RuleName;
            }

            public String getAbsTimeStr() {
                return AbsTimeStr;
            }

            public void setAbsTimeStr(String AbsTimeStr) {
                this.AbsTimeStr = AbsTimeStr;
            }

            public String getRelativeTime() {
                return RelativeTime;
            }

            public void setRelativeTime(String RelativeTime) {
                this.RelativeTime = RelativeTime;
            }

            public String getAlarmID() {
                return AlarmID;
            }

            public void setAlarmID(String AlarmID) {
                this.AlarmID = AlarmID;
            }

            /**
             * Returns the AbsTime field whose declaration comes later in the class. The order is
             * fine for the compiler, but a maintainer searching upward for the field will not find
             * it.
             */
            public String getAbsTime() {
                return AbsTime;
            }

            public void setAbsTime(String AbsTime) {
                this.AbsTime = AbsTime;
            }

            /**
             * The count is held as a String, so arithmetic on it needs parsing. For example,
             * Integer.parseInt("3") + 1 gives 4, while "3" + 1 in Java gives the string "31".
             */
            public String getRelAlarmPicNum() {
                return RelAlarmPicNum;
            }

            public void setRelAlarmPicNum(String RelAlarmPicNum) {
                this.RelAlarmPicNum = RelAlarmPicNum;
            }

            /**
             * IsSmart is a String, not a boolean. A check such as Boolean.parseBoolean(value) is
             * true only for "true" ignoring case; any other text, and null, yield false.
             */
            public String getIsSmart() {
                return IsSmart;
            }

            public void setIsSmart(String IsSmart) {
                this.IsSmart = IsSmart;
            }

            public String getRuleID() {
                return RuleID;
            }

            public void setRuleID(String RuleID) {
                this.RuleID = RuleID;
            }

            public String getPicType() {
                return PicType;
            }

            public void setPicType(String PicType) {
                this.PicType = PicType;
            }

            /**
             * Returns the shared RuleInfo list directly; null until setRuleInfo runs.
             */
            public List<RuleInfoBean> getRuleInfo() {
                return RuleInfo;
            }

            public void setRuleInfo(List<RuleInfoBean> RuleInfo) {
                this.RuleInfo = RuleInfo;
            }

            public List<DevInfoBean> getDevInfo() {
                return DevInfo;
            }

            public void setDevInfo(List<DevInfoBean> DevInfo) {
                this.DevInfo = DevInfo;
            }

            public List<TargetInfoBean> getTargetInfo() {
                return TargetInfo;
            }

            public void setTargetInfo(List<TargetInfoBean> TargetInfo) {
                this.TargetInfo = TargetInfo;
            }
            /**
             * This block supplies the fields for the accessors above it. Moving or removing any of
             * these lines breaks compilation of the matching getter and setter.
             */
            private String AbsTime;
            private String RelAlarmPicNum;
            private String IsSmart;
            private String RuleID;
            private String PicType;
            private List<RuleInfoBean> RuleInfo;
            private List<DevInfoBean> DevInfo;
            private List<TargetInfoBean> TargetInfo;


            /**
             * Holds one address string per entry, and the enclosing list allows any number of
             * entries, including zero or null.
             */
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
             * Access-control detail with twenty String fields. DistractControlNo is declared
             * further down, between accessors. Every field is independent, and none is derived
             * from another.
             */
            public static class AcsEventInfoBean {
                private String Type;
                private String DeviceNo;
                private String CardReaderKind;
                private String CardReaderNo;
                private String VerifyNo;
                private String AlarmInNo;
                private String AlarmOutNo;
                private String CaseSensorNo;
                private String MultiCardGroupNo;
                private String AccessChannel;//门禁主机的通道号
                private String SwipeCardType;
                /**
                 * Being a String, the serial number compares as text, so "10" sorts before "9"
                 * under String.compareTo. Parse it first if numeric order is needed.
                 */
                private String SerialNo;//门禁主机内的事件流水号
                private String MACAddr;
                private String LocalControllerID;// 就地控制器编号
                private String InternetAccess;
                private String Rs485No;//RS-485接口号
                private String ReportChannel;
                private String WhiteListNo;
                /**
                 * Stored exactly as given; no trimming or format check happens here.
                 */
                private String EmployeeNo;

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

                /**
                 * Reads DistractControlNo, whose declaration sits after this setter pair rather
                 * than with the other fields at the top of the class.
                 */
                public String getDistractControlNo() {
                    return DistractControlNo;
                }

                public void setDistractControlNo(String DistractControlNo) {
                    this.DistractControlNo = DistractControlNo;
                }

                /**
                 * The only field of this class declared outside the top block. It behaves like the
                 * others and starts null.
                 */
                private String DistractControlNo;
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
             * Snapshot entry pairing a picture string with a type string. The two are set
             * separately, and nothing checks that they agree.
             */
            public static class SnapBean {
                /**
                 * The picture content is kept as a single String, so its whole size sits in memory
                 * inside the bean for as long as the bean is reachable.
                 */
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
             * Target entry with an identifier and a list of RectBean. An entry may carry several
             * rectangles, one, none, or a null list.
             */
            public static class TargetInfoBean {
                private String ID;
                private List<RectBean> Rect;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public List<RectBean> getRect() {
                    return Rect;
                }

                public void setRect(List<RectBean> Rect) {
                    this.Rect = Rect;
                }

                /**
                 * Four String values with two-letter names. Each getter and setter pair handles
                 * one of them, and no value is computed from the others.
                 */
                public static class RectBean {
                    private String fX;
                    private String fH;
                    private String fY;
                    private String fW;

                    /**
                     * The JavaBeans property behind getFX is "FX", because the rule keeps two
                     * leading capitals unchanged, while the field is fX. The same split applies to
                     * getFH, getFY and getFW.
                     */
                    public String getFX() {
                        return fX;
                    }

                    public void setFX(String fX) {
                        this.fX = fX;
                    }

                    public String getFH() {
                        return fH;
                    }

                    public void setFH(String fH) {
                        this.fH = fH;
                    }

                    public String getFY() {
                        return fY;
                    }

                    public void setFY(String fY) {
                        this.fY = fY;
                    }

                    public String getFW() {
                        return fW;
                    }

                    public void setFW(String fW) {
                        this.fW = fW;
                    }
                }
            }

            /**
             * Device entry of four Strings: Port, Channel, DevIP and IvmsChannel. Only Port is
             * declared before the accessors; the rest appear after them.
             */
            public static class DevInfoBean {
                /**
                 * The port is text, so a value such as "8000" must be turned into a number by the
                 * caller, as with Integer.parseInt("8000"), which gives 8000.
                 */
                private String  Port;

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

                public String getIvmsChannel() {
                    return IvmsChannel;
                }

                public void setIvmsChannel(String IvmsChannel) {
                    this.IvmsChannel = IvmsChannel;
                }
                /**
                 * These three fields back the accessors written above them. Deleting them breaks
                 * those methods at compile time.
                 */
                private String Channel;
                private String DevIP;
                private String IvmsChannel;
            }

            /**
             * Rule entry holding two type strings and a list of EventParamBean. The EventParam
             * field is declared after its accessors.
             */
            public static class RuleInfoBean {
                private String EventType;
                private String EventTypeEx;

                public String getEventType() {
                    return EventType;
                }

                public void setEventType(String EventType) {
                    this.EventType = EventType;
                }

                public String getEventTypeEx() {
                    return EventTypeEx;
                }

                public void setEventTypeEx(String EventTypeEx) {
                    this.EventTypeEx = EventTypeEx;
                }

                public List<EventParamBean> getEventParam() {
                    return EventParam;
                }

                public void setEventParam(List<EventParamBean> EventParam) {
                    this.EventParam = EventParam;
                }
                private List<EventParamBean> EventParam;
                /**
                 * Parameters for one rule: four Strings plus the PlaneBottom list. Sensitivity and
                 * PlaneHeight are text, so range limits are not enforced here.
                 */
                public static class EventParamBean {
                    private String Sensitivity;
                    private String PlaneHeight;
                    private String DetectionTarget;
                    private String CrossDirection;
                    /**
                     * Each PlaneBottomBean inside carries its own End and Start lists, so point
                     * data sits two list levels below this field.
                     */
                    private List<PlaneBottomBean> PlaneBottom;

                    public String getSensitivity() {
                        return Sensitivity;
                    }

                    public void setSensitivity(String Sensitivity) {
                        this.Sensitivity = Sensitivity;
                    }

                    public String getPlaneHeight() {
                        return PlaneHeight;
                    }

                    public void setPlaneHeight(String PlaneHeight) {
                        this.PlaneHeight = PlaneHeight;
                    }

                    public String getDetectionTarget() {
                        return DetectionTarget;
                    }

                    public void setDetectionTarget(String DetectionTarget) {
                        this.DetectionTarget = DetectionTarget;
                    }

                    public String getCrossDirection() {
                        return CrossDirection;
                    }

                    public void setCrossDirection(String CrossDirection) {
                        this.CrossDirection = CrossDirection;
                    }

                    public List<PlaneBottomBean> getPlaneBottom() {
                        return PlaneBottom;
                    }

                    public void setPlaneBottom(List<PlaneBottomBean> PlaneBottom) {
                        this.PlaneBottom = PlaneBottom;
                    }

                    /**
                     * Start and End are separate lists, and nothing pairs an element of one with
                     * an element of the other. Callers matching them by index must handle lists of
                     * different lengths themselves.
                     */
                    public static class PlaneBottomBean {
                        private List<EndBean> End;
                        private List<StartBean> Start;

                        public List<EndBean> getEnd() {
                            return End;
                        }

                        public void setEnd(List<EndBean> End) {
                            this.End = End;
                        }

                        public List<StartBean> getStart() {
                            return Start;
                        }

                        public void setStart(List<StartBean> Start) {
                            this.Start = Start;
                        }

                        /**
                         * EndBean and StartBean have the same two fields but are distinct types,
                         * so an EndBean cannot be placed in the Start list.
                         */
                        public static class EndBean {
                            private String fX;
                            private String fY;

                            /**
                             * As with RectBean, the property name from getFX is "FX" while the
                             * field is fX.
                             */
                            public String getFX() {
                                return fX;
                            }

                            public void setFX(String fX) {
                                this.fX = fX;
                            }

                            public String getFY() {
                                return fY;
                            }

                            public void setFY(String fY) {
                                this.fY = fY;
                            }
                        }

                        /**
                         * Mirror of EndBean for the Start list; changing the members of one does
                         * not change the other.
                         */
                        public static class StartBean {
                            private String fX;
                            private String fY;

                            public String getFX() {
                                return fX;
                            }

                            public void setFX(String fX) {
                                this.fX = fX;
                            }

                            public String getFY() {
                                return fY;
                            }

                            public void setFY(String fY) {
                                this.fY = fY;
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Root of the second branch, built like ExtInfoBean but pointing at ExtEventInfoBeanX. The
     * X-suffixed classes are separate types, so any member added to the ext_info branch must be
     * added here separately to appear in describe entries.
     */
    public static class DescribeBean {
        /**
         * Same capitalised field name as in ExtInfoBean, with the same split between the field
         * name and the property "extEventInfo".
         */
        private List<ExtEventInfoBeanX> ExtEventInfo;

        public List<ExtEventInfoBeanX> getExtEventInfo() {
            return ExtEventInfo;
        }

        public void setExtEventInfo(List<ExtEventInfoBeanX> ExtEventInfo) {
            this.ExtEventInfo = ExtEventInfo;
        }

        /**
         * Holds the same members as ExtEventInfoBean, but its accessors are laid out differently:
         * the first nine getters come as a block, followed by their setters. The behaviour of each
         * pair is unchanged by that layout.
         */
        public static class ExtEventInfoBeanX {
            private List<RemoteHostAddrBeanX> RemoteHostAddr;
            private List<AcsEventInfoBeanX> AcsEventInfo;
            private String Major;
            private String Minor;
            private String AlarmTime;
            private String CardType;
            private String Mode;
            private String DoorNo;
            private String CardNo;

            /**
             * This run of getters returns fields declared above, and each returns null until its
             * setter is called.
             */
            public String getMajor() {
                return Major;
            }

            public String getMinor() {
                return Minor;
            }

            public String getAlarmTime() {
                return AlarmTime;
            }

            public String getCardType() {
                return CardType;
            }

            public String getMode() {
                return Mode;
            }

            public String getDoorNo() {
                return DoorNo;
            }

            public String getCardNo() {
                return CardNo;
            }

            public List<AcsEventInfoBeanX> getAcsEventInfo() {
                return AcsEventInfo;
            }

            public List<RemoteHostAddrBeanX> getRemoteHostAddr() {
                return RemoteHostAddr;
            }

            /**
             * Setters for the fields above use lower-case parameter names, so the bare assignments
             * reach the capitalised fields. Renaming a parameter to match its field would turn the
             * line into a self-assignment.
             */
            public void setMajor(String major) {
                Major = major;
            }

            public void setMinor(String minor) {
                Minor = minor;
            }

            public void setAlarmTime(String alarmTime) {
                AlarmTime = alarmTime;
            }

            public void setCardType(String cardType) {
                CardType = cardType;
            }

            public void setMode(String mode) {
                Mode = mode;
            }

            public void setDoorNo(String doorNo) {
                DoorNo = doorNo;
            }

            public void setCardNo(String cardNo) {
                CardNo = cardNo;
            }

            /**
             * The parameter acsEventInfo differs from the field AcsEventInfo only in case, which
             * is enough for the assignment to reach the field without this.
             */
            public void setAcsEventInfo(List<AcsEventInfoBeanX> acsEventInfo) {
                AcsEventInfo = acsEventInfo;
            }

            public void setRemoteHostAddr(List<RemoteHostAddrBeanX> remoteHostAddr) {
                RemoteHostAddr = remoteHostAddr;
            }

            /**
             * Returns the Snap list declared just below; the list is shared, not copied.
             */
            public List<SnapBeanX> getSnap() {
                return Snap;
            }

            public void setSnap(List<SnapBeanX> Snap) {
                this.Snap = Snap;
            }
            /**
             * Placed between accessors and still visible to the getter above it, since field scope
             * covers the whole class body.
             */
            private List<SnapBeanX> Snap;
            public String getDevInfoIvmsChannelEx() {
                return DevInfoIvmsChannelEx;
            }

            public void setDevInfoIvmsChannelEx(String DevInfoIvmsChannelEx) {
                this.DevInfoIvmsChannelEx = DevInfoIvmsChannelEx;
            }
            /**
             * The two spaces after String are whitespace only and change nothing.
             */
            private String  DevInfoIvmsChannelEx;
            private String RuleName;
            private String AbsTimeStr;
            private String RelativeTime;
            private String AlarmID;

            public String getRuleName() {
                return RuleName;
            }

            public void setRuleName(String RuleName) {
                this.RuleName = RuleName;
            }

            public String getAbsTimeStr() {
                return AbsTimeStr;
            }

            public void setAbsTimeStr(String AbsTimeStr) {
                this.AbsTimeStr = AbsTimeStr;
            }

            public String getRelativeTime() {
                return RelativeTime;
            }

            public void setRelativeTime(String RelativeTime) {
                this.RelativeTime = RelativeTime;
            }

            public String getAlarmID() {
                return AlarmID;
            }

            public void setAlarmID(String AlarmID) {
                this.AlarmID = AlarmID;
            }

            /**
             * Reads AbsTime, declared in the block after these accessors, as in the ext_info
             * branch.
             */
            public String getAbsTime() {
                return AbsTime;
            }

            public void setAbsTime(String AbsTime) {
                this.AbsTime = AbsTime;
            }

            public String getRelAlarmPicNum() {
                return RelAlarmPicNum;
            }

            public void setRelAlarmPicNum(String RelAlarmPicNum) {
                this.RelAlarmPicNum = RelAlarmPicNum;
            }

            public String getIsSmart() {
                return IsSmart;
            }

            public void setIsSmart(String IsSmart) {
                this.IsSmart = IsSmart;
            }

            public String getRuleID() {
                return RuleID;
            }

            public void setRuleID(String RuleID) {
                this.RuleID = RuleID;
            }

            public String getPicType() {
                return PicType;
            }

            public void setPicType(String PicType) {
                this.PicType = PicType;
            }

            public List<RuleInfoBeanX> getRuleInfo() {
                return RuleInfo;
            }

            public void setRuleInfo(List<RuleInfoBeanX> RuleInfo) {
                this.RuleInfo = RuleInfo;
            }

            public List<DevInfoBeanX> getDevInfo() {
                return DevInfo;
            }

            public void setDevInfo(List<DevInfoBeanX> DevInfo) {
                this.DevInfo = DevInfo;
            }

            public List<TargetInfoBeanX> getTargetInfo() {
                return TargetInfo;
            }

            public void setTargetInfo(List<TargetInfoBeanX> TargetInfo) {
                this.TargetInfo = TargetInfo;
            }
            /**
             * Backing fields for the accessors above, matching in name and type those of
             * ExtEventInfoBean apart from the X-suffixed element types of the lists.
             */
            private String AbsTime;
            private String RelAlarmPicNum;
            private String IsSmart;
            private String RuleID;
            private String PicType;
            private List<RuleInfoBeanX> RuleInfo;
            private List<DevInfoBeanX> DevInfo;
            private List<TargetInfoBeanX> TargetInfo;


            /**
             * Target entry for the describe branch. Its RectBeanX elements cannot be mixed with
             * RectBean elements.
             */
            public static class TargetInfoBeanX {
                private String ID;
                private List<RectBeanX> Rect;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public List<RectBeanX> getRect() {
                    return Rect;
                }

                public void setRect(List<RectBeanX> Rect) {
                    this.Rect = Rect;
                }

                /**
                 * Four Strings with two-letter names, copied member for member from RectBean; each
                 * is read and written by its own pair.
                 */
                public static class RectBeanX {
                    private String fX;
                    private String fH;
                    private String fY;
                    private String fW;

                    /**
                     * Property name "FX" from getFX against field fX, as in RectBean.
                     */
                    public String getFX() {
                        return fX;
                    }

                    public void setFX(String fX) {
                        this.fX = fX;
                    }

                    public String getFH() {
                        return fH;
                    }

                    public void setFH(String fH) {
                        this.fH = fH;
                    }

                    public String getFY() {
                        return fY;
                    }

                    public void setFY(String fY) {
                        this.fY = fY;
                    }

                    public String getFW() {
                        return fW;
                    }

                    public void setFW(String fW) {
                        this.fW = fW;
                    }
                }
            }

            /**
             * One address string per entry, typed apart from RemoteHostAddrBean so the two lists
             * are not interchangeable.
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
             * Same twenty String fields as AcsEventInfoBean, with DistractControlNo again declared
             * among the accessors. Editing one class does not update the other.
             */
            public static class AcsEventInfoBeanX {
                private String Type;
                private String DeviceNo;
                private String CardReaderKind;
                private String CardReaderNo;
                private String VerifyNo;
                private String AlarmInNo;
                private String AlarmOutNo;
                private String CaseSensorNo;
                private String MultiCardGroupNo;
                private String AccessChannel;//门禁主机的通道号
                private String SwipeCardType;
                /**
                 * As in the ext_info branch, this is text, and String.compareTo puts "10" before
                 * "9".
                 */
                private String SerialNo;//门禁主机内的事件流水号
                private String MACAddr;
                private String LocalControllerID;// 就地控制器编号
                private String InternetAccess;
                private String Rs485No;//RS-485接口号
                private String ReportChannel;
                private String WhiteListNo;
                private String EmployeeNo;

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

                /**
                 * Declared after its own getter and setter; the accessors still compile because
                 * field scope spans the whole class.
                 */
                private String DistractControlNo;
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
             * Snapshot entry for this branch; the picture and its type are set independently.
             */
            public static class SnapBeanX {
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
             * Same members as DevInfoBean, with Channel, DevIP and IvmsChannel declared right
             * after Port's accessors instead of at the end. The position does not change
             * behaviour.
             */
            public static class DevInfoBeanX {
                private String  Port;

                public String getPort() {
                    return Port;
                }

                public void setPort(String Port) {
                    this.Port = Port;
                }
                private String Channel;
                private String DevIP;
                private String IvmsChannel;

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

                public String getIvmsChannel() {
                    return IvmsChannel;
                }

                public void setIvmsChannel(String IvmsChannel) {
                    this.IvmsChannel = IvmsChannel;
                }
            }

            /**
             * Rule entry mirroring RuleInfoBean, typed so its EventParam list holds only
             * EventParamBeanX.
             */
            public static class RuleInfoBeanX {
                private String EventType;
                private String EventTypeEx;

                public String getEventType() {
                    return EventType;
                }

                public void setEventType(String EventType) {
                    this.EventType = EventType;
                }

                public String getEventTypeEx() {
                    return EventTypeEx;
                }

                public void setEventTypeEx(String EventTypeEx) {
                    this.EventTypeEx = EventTypeEx;
                }

                public List<EventParamBeanX> getEventParam() {
                    return EventParam;
                }

                public void setEventParam(List<EventParamBeanX> EventParam) {
                    this.EventParam = EventParam;
                }
                /**
                 * Starts null; a rule with no parameters and a rule whose list was never set both
                 * read as null unless a caller stores an empty list.
                 */
                private List<EventParamBeanX> EventParam;
                /**
                 * Rule parameters as Strings plus a PlaneBottomBeanX list; nothing here turns them
                 * into numbers or checks their range.
                 */
                public static class EventParamBeanX {
                    private String Sensitivity;
                    private String PlaneHeight;
                    private String DetectionTarget;
                    private String CrossDirection;
                    private List<PlaneBottomBeanX> PlaneBottom;

                    public String getSensitivity() {
                        return Sensitivity;
                    }

                    public void setSensitivity(String Sensitivity) {
                        this.Sensitivity = Sensitivity;
                    }

                    public String getPlaneHeight() {
                        return PlaneHeight;
                    }

                    public void setPlaneHeight(String PlaneHeight) {
                        this.PlaneHeight = PlaneHeight;
                    }

                    public String getDetectionTarget() {
                        return DetectionTarget;
                    }

                    public void setDetectionTarget(String DetectionTarget) {
                        this.DetectionTarget = DetectionTarget;
                    }

                    public String getCrossDirection() {
                        return CrossDirection;
                    }

                    public void setCrossDirection(String CrossDirection) {
                        this.CrossDirection = CrossDirection;
                    }

                    public List<PlaneBottomBeanX> getPlaneBottom() {
                        return PlaneBottom;
                    }

                    public void setPlaneBottom(List<PlaneBottomBeanX> PlaneBottom) {
                        this.PlaneBottom = PlaneBottom;
                    }

                    /**
                     * Holds separate End and Start lists with no pairing enforced, so lengths may
                     * differ.
                     */
                    public static class PlaneBottomBeanX {
                        private List<EndBeanX> End;
                        private List<StartBeanX> Start;

                        public List<EndBeanX> getEnd() {
                            return End;
                        }

                        public void setEnd(List<EndBeanX> End) {
                            this.End = End;
                        }

                        public List<StartBeanX> getStart() {
                            return Start;
                        }

                        public void setStart(List<StartBeanX> Start) {
                            this.Start = Start;
                        }

                        /**
                         * End point with two String fields; the property names from getFX and
                         * getFY are "FX" and "FY", while the fields are fX and fY.
                         */
                        public static class EndBeanX {
                            private String fX;
                            private String fY;

                            public String getFX() {
                                return fX;
                            }

                            public void setFX(String fX) {
                                this.fX = fX;
                            }

                            public String getFY() {
                                return fY;
                            }

                            public void setFY(String fY) {
                                this.fY = fY;
                            }
                        }

                        /**
                         * Start point, a separate type from EndBeanX with identical members; each
                         * list accepts only its own type.
                         */
                        public static class StartBeanX {
                            private String fX;
                            private String fY;

                            public String getFX() {
                                return fX;
                            }

                            public void setFX(String fX) {
                                this.fX = fX;
                            }

                            public String getFY() {
                                return fY;
                            }

                            public void setFY(String fY) {
                                this.fY = fY;
                            }
                        }
                    }
                }
            }
        }
    }
}
