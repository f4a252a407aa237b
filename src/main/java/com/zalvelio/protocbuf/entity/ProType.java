package com.zalvelio.protocbuf.entity;

/**
 * Enums of {@code pro_type.proto} (package {@code EP}).
 */
public final class ProType {

    /**
     * Only a holder for the two enums and the file descriptor. The private constructor keeps it
     * from being instantiated.
     */
    private ProType() {}

    /**
     * The file declares no extensions, so there is nothing to add to the registry. The two
     * overloads let callers pass either registry type.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // The cast selects the Lite overload. ExtensionRegistry extends ExtensionRegistryLite, so
        // without the cast, overload resolution would pick this same method again and the call
        // would recurse until the stack overflows.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Protobuf enum {@code EP.CMD}
     */
    public enum CMD implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <code>UnCmd = 0;</code>
         */
        UnCmd(0),
        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         * <code>DeviceInfo = 1;</code>
         */
        DeviceInfo(1),
        /**
         * <pre>
         * 获取日步数统计数据
         * </pre>
         *
         * <code>StepDayList = 2;</code>
         */
        StepDayList(2),
        /**
         * <pre>
         * 日同步步骤详细信息
         * </pre>
         *
         * <code>StepDayDetail = 3;</code>
         */
        StepDayDetail(3),
        /**
         * <pre>
         * 获取GPS相关信息
         * </pre>
         *
         * <code>GPSTimeList = 4;</code>
         */
        GPSTimeList(4),
        /**
         * <pre>
         * 获取单次运动详细信息
         * </pre>
         *
         * <code>GPSTimeDetail = 5;</code>
         */
        GPSTimeDetail(5),
        /**
         * <pre>
         * 获取GPS LAP
         * </pre>
         *
         * <code>GPSTimeLapList = 6;</code>
         */
        GPSTimeLapList(6),
        /**
         * <code>GPSTimeSupendList = 7;</code>
         */
        GPSTimeSupendList(7),
        /**
         * <pre>
         * 获取日心率统计信息
         * </pre>
         *
         * <code>HRDayList = 8;</code>
         */
        HRDayList(8),
        /**
         * <pre>
         * 日心率明细
         * </pre>
         *
         * <code>HRDayDetail = 9;</code>
         */
        HRDayDetail(9),
        /**
         * <pre>
         * 获取车手信息记录文件列表信息
         * </pre>
         *
         * <code>EmographyDayList = 10;</code>
         */
        EmographyDayList(10),
        /**
         * <pre>
         * 日车手信息明细
         * </pre>
         *
         * <code>EmographyDayDetail = 11;</code>
         */
        EmographyDayDetail(11),
        /**
         * <pre>
         * 设备时间同步
         * </pre>
         *
         * <code>SetDeviceTime = 16;</code>
         */
        SetDeviceTime(16),
        /**
         * <pre>
         * 设置个人信息
         * </pre>
         *
         * <code>SetUserInfo = 17;</code>
         */
        SetUserInfo(17),
        /**
         * <pre>
         * application notification
         * </pre>
         *
         * <code>ANCS = 18;</code>
         */
        ANCS(18),
        /**
         * <pre>
         * 久坐提醒
         * </pre>
         *
         * <code>SedentaryReminder = 19;</code>
         */
        SedentaryReminder(19),
        /**
         * <code>SetAGPS = 20;</code>
         */
        SetAGPS(20),
        /**
         * <code>DeviceOprate = 21;</code>
         */
        DeviceOprate(21),
        /**
         * <pre>
         * 天气
         * </pre>
         *
         * <code>Weather = 22;</code>
         */
        Weather(22),
        /**
         * <pre>
         * 闹钟
         * </pre>
         *
         * <code>Alarm = 23;</code>
         */
        Alarm(23),
        /**
         * <pre>
         * 生日提醒
         * </pre>
         *
         * <code>BirthdayReminder = 24;</code>
         */
        BirthdayReminder(24),
        /**
         * <pre>
         * 运动目标
         * </pre>
         *
         * <code>SportTarget = 25;</code>
         */
        SportTarget(25),
        /**
         * <code>SetAGPSLocation = 26;</code>
         */
        SetAGPSLocation(26),
        /**
         * <pre>
         * 高低心率提醒
         * </pre>
         *
         * <code>LowHighReminder = 32;</code>
         */
        LowHighReminder(32),
        /**
         * <pre>
         * 请勿打扰模式
         * </pre>
         *
         * <code>DoNotDisturb = 33;</code>
         */
        DoNotDisturb(33),
        /**
         * <pre>
         * 疲劳提示
         * </pre>
         *
         * <code>FatigueWarning = 34;</code>
         */
        FatigueWarning(34),
        /**
         * <pre>
         * 夜间旋转自动亮屏
         * </pre>
         *
         * <code>NightRotateLightScreen = 35;</code>
         */
        NightRotateLightScreen(35),
        /**
         * <pre>
         * 夜间运动模式自动亮屏
         * </pre>
         *
         * <code>NightSportLightScreen = 36;</code>
         */
        NightSportLightScreen(36),
        /**
         * <pre>
         * 虚拟兔子
         * </pre>
         *
         * <code>VirtualRabbit = 37;</code>
         */
        VirtualRabbit(37),
        /**
         * <pre>
         * 表盘
         * </pre>
         *
         * <code>WatchDial = 38;</code>
         */
        WatchDial(38),
        /**
         * <pre>
         * 运动中显示
         * </pre>
         *
         * <code>RunningDisplay = 39;</code>
         */
        RunningDisplay(39),
        /**
         * <pre>
         * 运动文件个数
         * </pre>
         *
         * <code>FileCount = 40;</code>
         */
        FileCount(40),
        /**
         * <pre>
         * 马上LAP
         * </pre>
         *
         * <code>SetLap = 41;</code>
         */
        SetLap(41),
        /**
         * <pre>
         * 获取GPS MANUAL LAP
         * </pre>
         *
         * <code>GPSTimeManualLapList = 48;</code>
         */
        GPSTimeManualLapList(48),
        /**
         * <code>IntervalTimer = 49;</code>
         */
        IntervalTimer(49),
        /**
         * <code>IntervalTimerList = 50;</code>
         */
        IntervalTimerList(50),
        /**
         * <pre>
         * 文件传输总体信息
         * </pre>
         *
         * <code>FileTransmissionSummary = 51;</code>
         */
        FileTransmissionSummary(51),
        /**
         * <pre>
         * 文件传输详细信息，包含具体数据
         * </pre>
         *
         * <code>FileTransmissionData = 52;</code>
         */
        FileTransmissionData(52),
        /**
         * <pre>
         * 文件校验
         * </pre>
         *
         * <code>FileTransmissionCheck = 53;</code>
         */
        FileTransmissionCheck(53),
        /**
         * <pre>
         * 给手表发消息，确认文件传输接收完成
         * </pre>
         *
         * <code>FileTransmissionFinish = 59;</code>
         */
        FileTransmissionFinish(59),
        /**
         * <pre>
         * 给手表发消息，取消传输记录
         * </pre>
         *
         * <code>FileTransmissionCancel = 76;</code>
         */
        FileTransmissionCancel(76),
        /**
         * <pre>
         * 获取AGPS文件信息
         * </pre>
         *
         * <code>ReadAGPSInfo = 54;</code>
         */
        ReadAGPSInfo(54),
        /**
         * <pre>
         * 获取AGPS数据
         * </pre>
         *
         * <code>ReadAGPSDATA = 55;</code>
         */
        ReadAGPSDATA(55),
        /**
         * <pre>
         * 配置表盘需要显示的数据
         * </pre>
         *
         * <code>SetIndicatorData = 56;</code>
         */
        SetIndicatorData(56),
        /**
         * <pre>
         * 切换显示的数据
         * </pre>
         *
         * <code>SwitchIndicatorData = 57;</code>
         */
        SwitchIndicatorData(57),
        /**
         * <pre>
         * 手势亮屏开关
         * </pre>
         *
         * <code>HandOnScreenSwitch = 58;</code>
         */
        HandOnScreenSwitch(58),
        /**
         * <pre>
         * 节电设置
         * </pre>
         *
         * <code>PowerSavingSwitch = 60;</code>
         */
        PowerSavingSwitch(60),
        /**
         * <pre>
         * 自动翻页
         * </pre>
         *
         * <code>AutoPageTurning = 61;</code>
         */
        AutoPageTurning(61),
        /**
         * <pre>
         * 自动展示图表
         * </pre>
         *
         * <code>AutoChartSwitch = 62;</code>
         */
        AutoChartSwitch(62),
        /**
         * <pre>
         * 经期提醒
         * </pre>
         *
         * <code>MensesRemind = 63;</code>
         */
        MensesRemind(63),
        /**
         * <pre>
         * 静息心率
         * </pre>
         *
         * <code>RestHrData = 64;</code>
         */
        RestHrData(64),
        /**
         * <pre>
         * 获取GPS KMLAP
         * </pre>
         *
         * <code>GPSTimeKMLapList = 65;</code>
         */
        GPSTimeKMLapList(65),
        /**
         * <code>IntervalLoopLapList = 66;</code>
         */
        IntervalLoopLapList(66),
        /**
         * <pre>
         * 温度设置
         * </pre>
         *
         * <code>SetTempUnit = 67;</code>
         */
        SetTempUnit(67),
        /**
         * <pre>
         * 屏幕设置
         * </pre>
         *
         * <code>SetDeviceDisplay = 68;</code>
         */
        SetDeviceDisplay(68),
        /**
         * <pre>
         * 喝水提醒
         * </pre>
         *
         * <code>SetWaterRemind = 69;</code>
         */
        SetWaterRemind(69),
        /**
         * <pre>
         * 跑步设置
         * </pre>
         *
         * <code>SportSetting = 70;</code>
         */
        SportSetting(70),
        /**
         * <pre>
         * 全天心率监测设置
         * </pre>
         *
         * <code>SetHrMonitoring = 71;</code>
         */
        SetHrMonitoring(71),
        /**
         * <code>SetDeviceStyle = 72;</code>
         */
        SetDeviceStyle(72),
        /**
         * <pre>
         * 跑步时手表界面设置
         * </pre>
         *
         * <code>SetDeviceSportUIStyle = 73;</code>
         */
        SetDeviceSportUIStyle(73),
        /**
         * <pre>
         * 操场音开关
         * </pre>
         *
         * <code>SetBtnVoice = 74;</code>
         */
        SetBtnVoice(74),
        /**
         * <pre>
         * 锁屏设置
         * </pre>
         *
         * <code>SetLockScreen = 75;</code>
         */
        SetLockScreen(75),
        /**
         * <pre>
         * 自动识别模式
         * </pre>
         *
         * <code>SetAutoSport = 77;</code>
         */
        SetAutoSport(77),
        /**
         * <pre>
         * 图表纵坐标设置
         * </pre>
         *
         * <code>SetChartLength = 78;</code>
         */
        SetChartLength(78),
        /**
         * <pre>
         * 设备控制
         * </pre>
         *
         * <code>DeviceCtrl = 80;</code>
         */
        DeviceCtrl(80),
        /**
         * <pre>
         * 应用控制
         * </pre>
         *
         * <code>AppCtrl = 81;</code>
         */
        AppCtrl(81),
        /**
         * <pre>
         * 设备名称同步
         * </pre>
         *
         * <code>ChangeDeviceName = 96;</code>
         */
        ChangeDeviceName(96),
        /**
         * <code>DeviceDefualtSet = 97;</code>
         */
        DeviceDefualtSet(97),
        /**
         * <code>GetDeviceDefualtSet = 98;</code>
         */
        GetDeviceDefualtSet(98),
        /**
         * <code>DeviceTrainingPlan = 99;</code>
         */
        DeviceTrainingPlan(99),
        /**
         * <code>DeviceTrainingReminder = 100;</code>
         */
        DeviceTrainingReminder(100),
        /**
         * <code>GeomagneticFieldSet = 101;</code>
         */
        GeomagneticFieldSet(101),
        /**
         * <code>UIDQRCodeInfoSend = 102;</code>
         */
        UIDQRCodeInfoSend(102),
        /**
         * <pre>
         * 判断二维码的数据是否已经导入到指定口令卡
         * </pre>
         *
         * <code>UIDQRCodeExists = 103;</code>
         */
        UIDQRCodeExists(103),
        /**
         * <pre>
         * 根据UID把二维码信息导入到指定口令卡中
         * </pre>
         *
         * <code>UIDQRCodeDataSend = 104;</code>
         */
        UIDQRCodeDataSend(104),
        /**
         * <pre>
         * 设置口令卡课程数量
         * </pre>
         *
         * <code>DeviceTrainingScope = 105;</code>
         */
        DeviceTrainingScope(105),
        /**
         * <code>ErrorCMD = 153;</code>
         */
        ErrorCMD(153),
        /**
         * <code>PT_PdrFileCount = 4352;</code>
         */
        PT_PdrFileCount(4352),
        /**
         * <code>PT_PdrDataList = 4353;</code>
         */
        PT_PdrDataList(4353),
        /**
         * <code>PT_PdrDataDetail = 4354;</code>
         */
        PT_PdrDataDetail(4354),
        /**
         * Represents a value whose number is not in the declared list. Its -1 is never handed out
         * by getNumber. It must stay the last constant. getValueDescriptor uses ordinal() as an
         * index into the descriptor's value list, and valueOf(desc) indexes VALUES by the
         * descriptor index. So every declared constant's ordinal must equal its position in the
         * descriptor, and this constant has no position there.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UnCmd = 0;</code>
         */
        public static final int UnCmd_VALUE = 0;
        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         * <code>DeviceInfo = 1;</code>
         */
        public static final int DeviceInfo_VALUE = 1;
        /**
         * <pre>
         * 获取日步数统计数据
         * </pre>
         *
         * <code>StepDayList = 2;</code>
         */
        public static final int StepDayList_VALUE = 2;
        /**
         * <pre>
         * 日同步步骤详细信息
         * </pre>
         *
         * <code>StepDayDetail = 3;</code>
         */
        public static final int StepDayDetail_VALUE = 3;
        /**
         * <pre>
         * 获取GPS相关信息
         * </pre>
         *
         * <code>GPSTimeList = 4;</code>
         */
        public static final int GPSTimeList_VALUE = 4;
        /**
         * <pre>
         * 获取单次运动详细信息
         * </pre>
         *
         * <code>GPSTimeDetail = 5;</code>
         */
        public static final int GPSTimeDetail_VALUE = 5;
        /**
         * <pre>
         * 获取GPS LAP
         * </pre>
         *
         * <code>GPSTimeLapList = 6;</code>
         */
        public static final int GPSTimeLapList_VALUE = 6;
        /**
         * <code>GPSTimeSupendList = 7;</code>
         */
        public static final int GPSTimeSupendList_VALUE = 7;
        /**
         * <pre>
         * 获取日心率统计信息
         * </pre>
         *
         * <code>HRDayList = 8;</code>
         */
        public static final int HRDayList_VALUE = 8;
        /**
         * <pre>
         * 日心率明细
         * </pre>
         *
         * <code>HRDayDetail = 9;</code>
         */
        public static final int HRDayDetail_VALUE = 9;
        /**
         * <pre>
         * 获取车手信息记录文件列表信息
         * </pre>
         *
         * <code>EmographyDayList = 10;</code>
         */
        public static final int EmographyDayList_VALUE = 10;
        /**
         * <pre>
         * 日车手信息明细
         * </pre>
         *
         * <code>EmographyDayDetail = 11;</code>
         */
        public static final int EmographyDayDetail_VALUE = 11;
        /**
         * <pre>
         * 设备时间同步
         * </pre>
         *
         * <code>SetDeviceTime = 16;</code>
         */
        public static final int SetDeviceTime_VALUE = 16;
        /**
         * <pre>
         * 设置个人信息
         * </pre>
         *
         * <code>SetUserInfo = 17;</code>
         */
        public static final int SetUserInfo_VALUE = 17;
        /**
         * <pre>
         * application notification
         * </pre>
         *
         * <code>ANCS = 18;</code>
         */
        public static final int ANCS_VALUE = 18;
        /**
         * <pre>
         * 久坐提醒
         * </pre>
         *
         * <code>SedentaryReminder = 19;</code>
         */
        public static final int SedentaryReminder_VALUE = 19;
        /**
         * <code>SetAGPS = 20;</code>
         */
        public static final int SetAGPS_VALUE = 20;
        /**
         * <code>DeviceOprate = 21;</code>
         */
        public static final int DeviceOprate_VALUE = 21;
        /**
         * <pre>
         * 天气
         * </pre>
         *
         * <code>Weather = 22;</code>
         */
        public static final int Weather_VALUE = 22;
        /**
         * <pre>
         * 闹钟
         * </pre>
         *
         * <code>Alarm = 23;</code>
         */
        public static final int Alarm_VALUE = 23;
        /**
         * <pre>
         * 生日提醒
         * </pre>
         *
         * <code>BirthdayReminder = 24;</code>
         */
        public static final int BirthdayReminder_VALUE = 24;
        /**
         * <pre>
         * 运动目标
         * </pre>
         *
         * <code>SportTarget = 25;</code>
         */
        public static final int SportTarget_VALUE = 25;
        /**
         * <code>SetAGPSLocation = 26;</code>
         */
        public static final int SetAGPSLocation_VALUE = 26;
        /**
         * <pre>
         * 高低心率提醒
         * </pre>
         *
         * <code>LowHighReminder = 32;</code>
         */
        public static final int LowHighReminder_VALUE = 32;
        /**
         * <pre>
         * 请勿打扰模式
         * </pre>
         *
         * <code>DoNotDisturb = 33;</code>
         */
        public static final int DoNotDisturb_VALUE = 33;
        /**
         * <pre>
         * 疲劳提示
         * </pre>
         *
         * <code>FatigueWarning = 34;</code>
         */
        public static final int FatigueWarning_VALUE = 34;
        /**
         * <pre>
         * 夜间旋转自动亮屏
         * </pre>
         *
         * <code>NightRotateLightScreen = 35;</code>
         */
        public static final int NightRotateLightScreen_VALUE = 35;
        /**
         * <pre>
         * 夜间运动模式自动亮屏
         * </pre>
         *
         * <code>NightSportLightScreen = 36;</code>
         */
        public static final int NightSportLightScreen_VALUE = 36;
        /**
         * <pre>
         * 虚拟兔子
         * </pre>
         *
         * <code>VirtualRabbit = 37;</code>
         */
        public static final int VirtualRabbit_VALUE = 37;
        /**
         * <pre>
         * 表盘
         * </pre>
         *
         * <code>WatchDial = 38;</code>
         */
        public static final int WatchDial_VALUE = 38;
        /**
         * <pre>
         * 运动中显示
         * </pre>
         *
         * <code>RunningDisplay = 39;</code>
         */
        public static final int RunningDisplay_VALUE = 39;
        /**
         * <pre>
         * 运动文件个数
         * </pre>
         *
         * <code>FileCount = 40;</code>
         */
        public static final int FileCount_VALUE = 40;
        /**
         * <pre>
         * 马上LAP
         * </pre>
         *
         * <code>SetLap = 41;</code>
         */
        public static final int SetLap_VALUE = 41;
        /**
         * <pre>
         * 获取GPS MANUAL LAP
         * </pre>
         *
         * <code>GPSTimeManualLapList = 48;</code>
         */
        public static final int GPSTimeManualLapList_VALUE = 48;
        /**
         * <code>IntervalTimer = 49;</code>
         */
        public static final int IntervalTimer_VALUE = 49;
        /**
         * <code>IntervalTimerList = 50;</code>
         */
        public static final int IntervalTimerList_VALUE = 50;
        /**
         * <pre>
         * 文件传输总体信息
         * </pre>
         *
         * <code>FileTransmissionSummary = 51;</code>
         */
        public static final int FileTransmissionSummary_VALUE = 51;
        /**
         * <pre>
         * 文件传输详细信息，包含具体数据
         * </pre>
         *
         * <code>FileTransmissionData = 52;</code>
         */
        public static final int FileTransmissionData_VALUE = 52;
        /**
         * <pre>
         * 文件校验
         * </pre>
         *
         * <code>FileTransmissionCheck = 53;</code>
         */
        public static final int FileTransmissionCheck_VALUE = 53;
        /**
         * <pre>
         * 给手表发消息，确认文件传输接收完成
         * </pre>
         *
         * <code>FileTransmissionFinish = 59;</code>
         */
        public static final int FileTransmissionFinish_VALUE = 59;
        /**
         * <pre>
         * 给手表发消息，取消传输记录
         * </pre>
         *
         * <code>FileTransmissionCancel = 76;</code>
         */
        public static final int FileTransmissionCancel_VALUE = 76;
        /**
         * <pre>
         * 获取AGPS文件信息
         * </pre>
         *
         * <code>ReadAGPSInfo = 54;</code>
         */
        public static final int ReadAGPSInfo_VALUE = 54;
        /**
         * <pre>
         * 获取AGPS数据
         * </pre>
         *
         * <code>ReadAGPSDATA = 55;</code>
         */
        public static final int ReadAGPSDATA_VALUE = 55;
        /**
         * <pre>
         * 配置表盘需要显示的数据
         * </pre>
         *
         * <code>SetIndicatorData = 56;</code>
         */
        public static final int SetIndicatorData_VALUE = 56;
        /**
         * <pre>
         * 切换显示的数据
         * </pre>
         *
         * <code>SwitchIndicatorData = 57;</code>
         */
        public static final int SwitchIndicatorData_VALUE = 57;
        /**
         * <pre>
         * 手势亮屏开关
         * </pre>
         *
         * <code>HandOnScreenSwitch = 58;</code>
         */
        public static final int HandOnScreenSwitch_VALUE = 58;
        /**
         * <pre>
         * 节电设置
         * </pre>
         *
         * <code>PowerSavingSwitch = 60;</code>
         */
        public static final int PowerSavingSwitch_VALUE = 60;
        /**
         * <pre>
         * 自动翻页
         * </pre>
         *
         * <code>AutoPageTurning = 61;</code>
         */
        public static final int AutoPageTurning_VALUE = 61;
        /**
         * <pre>
         * 自动展示图表
         * </pre>
         *
         * <code>AutoChartSwitch = 62;</code>
         */
        public static final int AutoChartSwitch_VALUE = 62;
        /**
         * <pre>
         * 经期提醒
         * </pre>
         *
         * <code>MensesRemind = 63;</code>
         */
        public static final int MensesRemind_VALUE = 63;
        /**
         * <pre>
         * 静息心率
         * </pre>
         *
         * <code>RestHrData = 64;</code>
         */
        public static final int RestHrData_VALUE = 64;
        /**
         * <pre>
         * 获取GPS KMLAP
         * </pre>
         *
         * <code>GPSTimeKMLapList = 65;</code>
         */
        public static final int GPSTimeKMLapList_VALUE = 65;
        /**
         * <code>IntervalLoopLapList = 66;</code>
         */
        public static final int IntervalLoopLapList_VALUE = 66;
        /**
         * <pre>
         * 温度设置
         * </pre>
         *
         * <code>SetTempUnit = 67;</code>
         */
        public static final int SetTempUnit_VALUE = 67;
        /**
         * <pre>
         * 屏幕设置
         * </pre>
         *
         * <code>SetDeviceDisplay = 68;</code>
         */
        public static final int SetDeviceDisplay_VALUE = 68;
        /**
         * <pre>
         * 喝水提醒
         * </pre>
         *
         * <code>SetWaterRemind = 69;</code>
         */
        public static final int SetWaterRemind_VALUE = 69;
        /**
         * <pre>
         * 跑步设置
         * </pre>
         *
         * <code>SportSetting = 70;</code>
         */
        public static final int SportSetting_VALUE = 70;
        /**
         * <pre>
         * 全天心率监测设置
         * </pre>
         *
         * <code>SetHrMonitoring = 71;</code>
         */
        public static final int SetHrMonitoring_VALUE = 71;
        /**
         * <code>SetDeviceStyle = 72;</code>
         */
        public static final int SetDeviceStyle_VALUE = 72;
        /**
         * <pre>
         * 跑步时手表界面设置
         * </pre>
         *
         * <code>SetDeviceSportUIStyle = 73;</code>
         */
        public static final int SetDeviceSportUIStyle_VALUE = 73;
        /**
         * <pre>
         * 操场音开关
         * </pre>
         *
         * <code>SetBtnVoice = 74;</code>
         */
        public static final int SetBtnVoice_VALUE = 74;
        /**
         * <pre>
         * 锁屏设置
         * </pre>
         *
         * <code>SetLockScreen = 75;</code>
         */
        public static final int SetLockScreen_VALUE = 75;
        /**
         * <pre>
         * 自动识别模式
         * </pre>
         *
         * <code>SetAutoSport = 77;</code>
         */
        public static final int SetAutoSport_VALUE = 77;
        /**
         * <pre>
         * 图表纵坐标设置
         * </pre>
         *
         * <code>SetChartLength = 78;</code>
         */
        public static final int SetChartLength_VALUE = 78;
        /**
         * <pre>
         * 设备控制
         * </pre>
         *
         * <code>DeviceCtrl = 80;</code>
         */
        public static final int DeviceCtrl_VALUE = 80;
        /**
         * <pre>
         * 应用控制
         * </pre>
         *
         * <code>AppCtrl = 81;</code>
         */
        public static final int AppCtrl_VALUE = 81;
        /**
         * <pre>
         * 设备名称同步
         * </pre>
         *
         * <code>ChangeDeviceName = 96;</code>
         */
        public static final int ChangeDeviceName_VALUE = 96;
        /**
         * <code>DeviceDefualtSet = 97;</code>
         */
        public static final int DeviceDefualtSet_VALUE = 97;
        /**
         * <code>GetDeviceDefualtSet = 98;</code>
         */
        public static final int GetDeviceDefualtSet_VALUE = 98;
        /**
         * <code>DeviceTrainingPlan = 99;</code>
         */
        public static final int DeviceTrainingPlan_VALUE = 99;
        /**
         * <code>DeviceTrainingReminder = 100;</code>
         */
        public static final int DeviceTrainingReminder_VALUE = 100;
        /**
         * <code>GeomagneticFieldSet = 101;</code>
         */
        public static final int GeomagneticFieldSet_VALUE = 101;
        /**
         * <code>UIDQRCodeInfoSend = 102;</code>
         */
        public static final int UIDQRCodeInfoSend_VALUE = 102;
        /**
         * <pre>
         * 判断二维码的数据是否已经导入到指定口令卡
         * </pre>
         *
         * <code>UIDQRCodeExists = 103;</code>
         */
        public static final int UIDQRCodeExists_VALUE = 103;
        /**
         * <pre>
         * 根据UID把二维码信息导入到指定口令卡中
         * </pre>
         *
         * <code>UIDQRCodeDataSend = 104;</code>
         */
        public static final int UIDQRCodeDataSend_VALUE = 104;
        /**
         * <pre>
         * 设置口令卡课程数量
         * </pre>
         *
         * <code>DeviceTrainingScope = 105;</code>
         */
        public static final int DeviceTrainingScope_VALUE = 105;
        /**
         * <code>ErrorCMD = 153;</code>
         */
        public static final int ErrorCMD_VALUE = 153;
        /**
         * <code>PT_PdrFileCount = 4352;</code>
         */
        public static final int PT_PdrFileCount_VALUE = 4352;
        /**
         * <code>PT_PdrDataList = 4353;</code>
         */
        public static final int PT_PdrDataList_VALUE = 4353;
        /**
         * <code>PT_PdrDataDetail = 4354;</code>
         */
        public static final int PT_PdrDataDetail_VALUE = 4354;


        /**
         * Gives the number that identifies this constant on the wire.
         */
        @Override
        public final int getNumber() {
            // -1 is only a marker, not a number that may be written to the wire, so it is refused
            // instead of returned.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // Enum numbers are written as varints. 0 to 127 take one byte, while ErrorCMD's 153
            // and PT_PdrFileCount's 4352 each take two bytes, since both are below 16384.
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CMD valueOf(int value) {
            // Same lookup as forNumber, including null for undeclared numbers.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CMD forNumber(int value) {
            // Returns null, not UNRECOGNIZED, for a number outside the list, so callers must check
            // for null. The numbers have gaps: 12 to 15, 27 to 31, 42 to 47, 79, 82 to 95, 106 to
            // 152 and 154 to 4351 all give null. So do -1 and anything above 4354.
            switch (value) {
                case 0: return UnCmd;
                case 1: return DeviceInfo;
                case 2: return StepDayList;
                case 3: return StepDayDetail;
                case 4: return GPSTimeList;
                case 5: return GPSTimeDetail;
                case 6: return GPSTimeLapList;
                case 7: return GPSTimeSupendList;
                case 8: return HRDayList;
                case 9: return HRDayDetail;
                case 10: return EmographyDayList;
                case 11: return EmographyDayDetail;
                case 16: return SetDeviceTime;
                case 17: return SetUserInfo;
                case 18: return ANCS;
                case 19: return SedentaryReminder;
                case 20: return SetAGPS;
                case 21: return DeviceOprate;
                case 22: return Weather;
                case 23: return Alarm;
                case 24: return BirthdayReminder;
                case 25: return SportTarget;
                case 26: return SetAGPSLocation;
                case 32: return LowHighReminder;
                case 33: return DoNotDisturb;
                case 34: return FatigueWarning;
                case 35: return NightRotateLightScreen;
                case 36: return NightSportLightScreen;
                case 37: return VirtualRabbit;
                case 38: return WatchDial;
                case 39: return RunningDisplay;
                case 40: return FileCount;
                case 41: return SetLap;
                case 48: return GPSTimeManualLapList;
                case 49: return IntervalTimer;
                case 50: return IntervalTimerList;
                case 51: return FileTransmissionSummary;
                case 52: return FileTransmissionData;
                case 53: return FileTransmissionCheck;
                case 59: return FileTransmissionFinish;
                // Case order has no effect on the lookup. It follows the declaration order, in
                // which FileTransmissionCancel (76) sits after FileTransmissionFinish (59) instead
                // of in numeric order. That declaration order, not the numbers, is what
                // getValueDescriptor relies on, so reordering the constants to sort them by number
                // would change which descriptor each one maps to.
                case 76: return FileTransmissionCancel;
                case 54: return ReadAGPSInfo;
                case 55: return ReadAGPSDATA;
                case 56: return SetIndicatorData;
                case 57: return SwitchIndicatorData;
                case 58: return HandOnScreenSwitch;
                case 60: return PowerSavingSwitch;
                case 61: return AutoPageTurning;
                case 62: return AutoChartSwitch;
                case 63: return MensesRemind;
                case 64: return RestHrData;
                case 65: return GPSTimeKMLapList;
                case 66: return IntervalLoopLapList;
                case 67: return SetTempUnit;
                case 68: return SetDeviceDisplay;
                case 69: return SetWaterRemind;
                case 70: return SportSetting;
                case 71: return SetHrMonitoring;
                case 72: return SetDeviceStyle;
                case 73: return SetDeviceSportUIStyle;
                case 74: return SetBtnVoice;
                case 75: return SetLockScreen;
                case 77: return SetAutoSport;
                case 78: return SetChartLength;
                case 80: return DeviceCtrl;
                case 81: return AppCtrl;
                case 96: return ChangeDeviceName;
                case 97: return DeviceDefualtSet;
                case 98: return GetDeviceDefualtSet;
                case 99: return DeviceTrainingPlan;
                case 100: return DeviceTrainingReminder;
                case 101: return GeomagneticFieldSet;
                case 102: return UIDQRCodeInfoSend;
                case 103: return UIDQRCodeExists;
                case 104: return UIDQRCodeDataSend;
                case 105: return DeviceTrainingScope;
                case 153: return ErrorCMD;
                case 4352: return PT_PdrFileCount;
                case 4353: return PT_PdrDataList;
                case 4354: return PT_PdrDataDetail;
                // Unknown numbers give null instead of an exception, so this lookup never throws.
                default: return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup through the library's EnumLiteMap interface.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<CMD>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Delegates to forNumber so both lookup paths always agree, including null for undeclared
         * numbers. Kept in a static field so every caller shares one instance.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                CMD> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<CMD>() {
                    @Override
                    public CMD findValueByNumber(int number) {
                        return CMD.forNumber(number);
                    }
                };

        /**
         * Maps this constant to its entry in the file descriptor.
         */
        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // ordinal() stands in for the descriptor index. This is correct only while the
            // constants are declared in the same order as the descriptor lists its values.
            // Inserting, removing or reordering a constant without the same change in the
            // descriptor returns another value's descriptor. Calling this on UNRECOGNIZED indexes
            // past the declared values.
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        /**
         * Shared by getDescriptorForType and the guard in valueOf(desc), so both see the same
         * descriptor object.
         */
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 0 is CMD's position among the enums of this file, and NOTIFY is 1. Adding an
            // enum ahead of them in the descriptor would shift both indices.
            return com.zalvelio.protocbuf.entity.ProType.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * values() returns a fresh copy on every call. Caching it avoids an allocation on each
         * valueOf(desc) lookup. All lookups share this array, so it must never be written to.
         */
        private static final CMD[] VALUES = values();

        /**
         * Converts a value descriptor back into a constant. This is the reverse of
         * getValueDescriptor and relies on the same ordinal-to-index agreement.
         */
        public static CMD valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Rejects descriptors of other enum types, whose indices would name different
            // constants here. The comparison is by reference because getDescriptor always returns
            // the same descriptor object from the single file descriptor.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value descriptor that is not in the declared list. It maps to
            // UNRECOGNIZED instead of indexing VALUES with -1, which would throw.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Works only because each declared constant's ordinal equals its descriptor index. For
            // example, FileTransmissionCancel is found at the index it was declared at, not at 76.
            return VALUES[desc.getIndex()];
        }

        /**
         * The wire number, fixed at construction. It is -1 only for UNRECOGNIZED, and getNumber
         * never returns that.
         */
        private final int value;

        CMD(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:EP.CMD)
    }

    /**
     * <pre>
     * 通知标识
     * </pre>
     *
     * Protobuf enum {@code EP.NOTIFY}
     */
    public enum NOTIFY implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <pre>
         *无标识
         * </pre>
         *
         * <code>NOTIFY_NONE = 0;</code>
         */
        NOTIFY_NONE(0),
        /**
         * <pre>
         *自动获取经纬度
         * </pre>
         *
         * <code>NOTIFY_SetAGPSLocation = 1;</code>
         */
        NOTIFY_SetAGPSLocation(1),
        /**
         * <pre>
         *发送天气
         * </pre>
         *
         * <code>NOTIFY_SendWeather = 2;</code>
         */
        NOTIFY_SendWeather(2),
        /**
         * Same role as CMD.UNRECOGNIZED. It must stay last for the same ordinal-to-index reason.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         *无标识
         * </pre>
         *
         * <code>NOTIFY_NONE = 0;</code>
         */
        public static final int NOTIFY_NONE_VALUE = 0;
        /**
         * <pre>
         *自动获取经纬度
         * </pre>
         *
         * <code>NOTIFY_SetAGPSLocation = 1;</code>
         */
        public static final int NOTIFY_SetAGPSLocation_VALUE = 1;
        /**
         * <pre>
         *发送天气
         * </pre>
         *
         * <code>NOTIFY_SendWeather = 2;</code>
         */
        public static final int NOTIFY_SendWeather_VALUE = 2;


        /**
         * Refuses UNRECOGNIZED for the same reason as in CMD, since -1 is not a number of this
         * enum.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static NOTIFY valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static NOTIFY forNumber(int value) {
            // Only 0 to 2 are declared. Any other number, such as 3 or -1, yields null. In proto3
            // a field of this type that was never set reads as 0, which is NOTIFY_NONE.
            switch (value) {
                case 0: return NOTIFY_NONE;
                case 1: return NOTIFY_SetAGPSLocation;
                case 2: return NOTIFY_SendWeather;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<NOTIFY>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Delegates to forNumber so this lookup and the static one always agree.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                NOTIFY> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<NOTIFY>() {
                    @Override
                    public NOTIFY findValueByNumber(int number) {
                        return NOTIFY.forNumber(number);
                    }
                };

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // As in CMD, ordinal() must equal the value's position in the descriptor, so the three
            // declared constants must keep their order.
            return getDescriptor().getValues().get(ordinal());
        }
        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 1: NOTIFY is the second enum in the file, after CMD.
            return com.zalvelio.protocbuf.entity.ProType.getDescriptor().getEnumTypes().get(1);
        }

        /**
         * Cached copy of values(), shared by all lookups and never written to.
         */
        private static final NOTIFY[] VALUES = values();

        public static NOTIFY valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            // Descriptors from any other enum, CMD included, are refused. Their indices would pick
            // the wrong NOTIFY constant.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // A value descriptor outside the declared list maps to UNRECOGNIZED instead of an
            // out-of-range index.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        NOTIFY(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:EP.NOTIFY)
    }


    /**
     * Both enums reach their descriptors through this method. Calling it from another class first
     * triggers this class's static initializer, so that caller receives the assigned descriptor.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Written once, by the assigner in the static block below, and only read afterwards.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The library joins these pieces and parses them as one serialized file descriptor. The
        // enum names, numbers and value order it holds must agree with the constants declared
        // above, or the descriptor lookups and the ordinal-based indexing disagree with the Java
        // constants. Any edit to these characters changes the bytes that are parsed.
        java.lang.String[] descriptorData = {
                "\n\016pro_type.proto\022\002EP*\336\014\n\003CMD\022\t\n\005UnCmd\020" +
                        "\000\022\016\n\nDeviceInfo\020\001\022\017\n\013StepDayList\020\002\022\021\n\rSt" +
                        "epDayDetail\020\003\022\017\n\013GPSTimeList\020\004\022\021\n\rGPSTim" +
                        "eDetail\020\005\022\022\n\016GPSTimeLapList\020\006\022\025\n\021GPSTime" +
                        "SupendList\020\007\022\r\n\tHRDayList\020\010\022\017\n\013HRDayDeta" +
                        "il\020\t\022\024\n\020EmographyDayList\020\n\022\026\n\022EmographyD" +
                        "ayDetail\020\013\022\021\n\rSetDeviceTime\020\020\022\017\n\013SetUserI" +
                        "nfo\020\021\022\010\n\004ANCS\020\022\022\025\n\021SedentaryReminder\020\023\022\013" +
                        "\n\007SetAGPS\020\024\022\020\n\014DeviceOprate\020\025\022\013\n\007Weather\020" +
                        "\026\022\t\n\005Alarm\020\027\022\024\n\020BirthdayReminder\020\030\022\017\n\013Sp",
                "ortTarget\020\031\022\023\n\017SetAGPSLocation\020\032\022\023\n\017LowHi" +
                        "ghReminder\020 \022\020\n\014DoNotDisturb\020!\022\022\n\016Fatigue" +
                        "Warning\020\"\022\032\n\026NightRotateLightScreen\020#\022\031\n\025" +
                        "NightSportLightScreen\020$\022\021\n\rVirtualRabbit" +
                        "\020%\022\r\n\tWatchDial\020&\022\022\n\016RunningDisplay\020\'\022\r\n\t" +
                        "FileCount\020(\022\n\n\006SetLap\020)\022\030\n\024GPSTimeManualL" +
                        "apList\0200\022\021\n\rIntervalTimer\0201\022\025\n\021IntervalT" +
                        "imerList\0202\022\033\n\027FileTransmissionSummary\0203\022\030" +
                        "\n\024FileTransmissionData\0204\022\031\n\025FileTransmiss" +
                        "ionCheck\0205\022\032\n\026FileTransmissionFinish\020;\022\032\n",
                "\026FileTransmissionCancel\020L\022\020\n\014ReadAGPSInfo" +
                        "\0206\022\020\n\014ReadAGPSDATA\0207\022\024\n\020SetIndicatorData\020" +
                        "8\022\027\n\023SwitchIndicatorData\0209\022\026\n\022HandOnScree" +
                        "nSwitch\020:\022\025\n\021PowerSavingSwitch\020<\022\023\n\017Auto" +
                        "PageTurning\020=\022\023\n\017AutoChartSwitch\020>\022\020\n\014Me" +
                        "nsesRemind\020?\022\016\n\nRestHrData\020@\022\024\n\020GPSTimeK" +
                        "MLapList\020A\022\027\n\023IntervalLoopLapList\020B\022\017\n\013S" +
                        "etTempUnit\020C\022\024\n\020SetDeviceDisplay\020D\022\022\n\016Se" +
                        "tWaterRemind\020E\022\020\n\014SportSetting\020F\022\023\n\017SetHr" +
                        "Monitoring\020G\022\022\n\016SetDeviceStyle\020H\022\031\n\025SetDe",
                "viceSportUIStyle\020I\022\017\n\013SetBtnVoice\020J\022\021\n\rSe" +
                        "tLockScreen\020K\022\020\n\014SetAutoSport\020M\022\022\n\016SetCh" +
                        "artLength\020N\022\016\n\nDeviceCtrl\020P\022\013\n\007AppCtrl\020Q" +
                        "\022\024\n\020ChangeDeviceName\020`\022\024\n\020DeviceDefualtSe" +
                        "t\020a\022\027\n\023GetDeviceDefualtSet\020b\022\026\n\022DeviceTra" +
                        "iningPlan\020c\022\032\n\026DeviceTrainingReminder\020d\022" +
                        "\027\n\023GeomagneticFieldSet\020e\022\025\n\021UIDQRCodeInfo" +
                        "Send\020f\022\023\n\017UIDQRCodeExists\020g\022\025\n\021UIDQRCodeD" +
                        "ataSend\020h\022\027\n\023DeviceTrainingScope\020i\022\r\n\010Er" +
                        "rorCMD\020\231\001\022\024\n\017PT_PdrFileCount\020\200\"\022\023\n\016PT_Pd",
                "rDataList\020\201\"\022\025\n\020PT_PdrDataDetail\020\202\"*M\n\006N" +
                        "OTIFY\022\017\n\013NOTIFY_NONE\020\000\022\032\n\026NOTIFY_SetAGPSL" +
                        "ocation\020\001\022\026\n\022NOTIFY_SendWeather\020\002B\033\n\031com" +
                        ".ezon.protocbuf.entityb\006proto3"
        };
        // Callback that receives the built file descriptor. Its only job is to store it in the
        // static field.
        com.google.protobuf.Descriptors.FileDescriptor
                .InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        // After this assignment, getDescriptor and the per-enum descriptor lookups
                        // can return their values.
                        descriptor = root;
                        // This file declares no extensions, so no registry is returned.
                        return null;
                    }
                };
        // The empty array means the file depends on no other descriptor. The build runs inside
        // class initialization, so it finishes before any descriptor lookup on CMD or NOTIFY can
        // return.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
