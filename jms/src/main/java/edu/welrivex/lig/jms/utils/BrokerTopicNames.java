package edu.welrivex.lig.jms.utils;

/**
 * @brief Class contains properly formed Broker Topic Name Strings
 */
public class BrokerTopicNames
{


    /**
     * Brokern test topic name.  Mostly used to let LOUI know that there is
     * a valid connection.
     */
	public static final String BROKER_TEST = "brokerTest";
	
    /**
     * Common input (center of LOUI).
     */
    public static final String LOIS_TELEMETRY_QUEUE = "loisTelemetry";
    
    
    /**
     * LMI image input path
     */
    public static final String LOIS_IMAGE_QUEUE = "loisImage";
    
    /**
     * The coordinates of the cursor on the image
     */
    public static final String LOIS_IMAGE_QUEUE_COORDINATES = "loisImageCoordinates";
    
    
    /**
     * The changed image (i.e. zooming)
     */
    public static final String LOIS_IMAGE_QUEUE_CHANGED = "loisImageChanged";
    
    /**
     * The client area
     */
    public static final String LOIS_IMAGE_QUEUE_CLIENT_AREA = "loisImageClientArea";
    
    /**
     * The automatic guiding from LOIS
     */
    public static final String LOIS_GUIDE_ENABLE_QUEUE = "loisGuideEnable";
    
    /**
     * CCD Readout Control: Window/Unbin/On_Sky
     */
    public static final String LOIS_CCD_READOUT_QUEUE = "loisCCDReadout";

    /**
     * Automation blocked exposure information
     */
    public static final String LOIS_BLOCKED_EXPOSURE_QUEUE = "loisBlockedExposure";

    /**
     * Automation Dither Info
     */
    public static final String LOIS_DITHER_INFO_QUEUE = "loisDitherInfo";
    
	/**
	 * Command input path
	 */
	public static final String LOIS_COMMAND_QUEUE = "loisCommand";
	
	
	/**
	 * Command results from various sources queue
	 */
	public static final String LOIS_COMMAND_RESULT_QUEUE = "loisCommandResult";

	
	/**
	 * Filter wheel input path
	 */
	public static final String LOIS_FILTER_WHEEL_QUEUE = "loisFilterWheel";
	
	
	/**
	 * Filter wheel result path
	 */
	public static final String LOIS_FILTER_WHEEL_RESULT_QUEUE = "loisFilterWheelResult";
	
	 
	/**
	 * Focus input command
	 * This ability to have a relative begin or end not absolute
	 */
	public static final String LOIS_FOCUS_QUEUE = "loisFocus";
	
	
	/**
	 * Accepts any of:
	 *   -1) success flag
	 *    2) object containing change from previous position
	 *    3) object containing new position
	 *    4) a string may make the most sense
	 */
	public static final String LOIS_FOCUS_RESULT_QUEUE = "loisFocusResult";
	
	
	/**
	 * Command input for camera
	 */
	public static final String LOIS_CAMERA_QUEUE = "loisCamera";
	
	
	/**
	 * Camera command result queue.  Note:  Used for both LMI and HIPO.
	 */
	public static final String LOIS_CAMERA_RESULT_QUEUE = "loisCameraResult";
	
	
	/**
	 * LOIS related log information
	 */
	public static final String LOIS_LOG_QUEUE = "loisLog";
	
	
	/**
	 * Image analysis from Automation Component
	 */
	public static final String LOIS_ANALYSIS_QUEUE = "loisAnalysis";
		
	/**
	 * Status output for Camera Report
	 */
	public static final String LOIS_CAMERA_REPORT_QUEUE = "loisCameraReport";
	
	/**
	 * Status output for ProgressBar in Camera Report
	 */
	public static final String LOIS_CAMERA_REPORT_PROGRESS_BAR_QUEUE = "loisCameraReportProgressBar";
	
	/**
	 * Status output for Storage Report
	 */
	public static final String LOIS_STORAGE_REPORT_QUEUE = "loisStorageReport";
	
	
	/**
	 * Status output for Telescope Report
	 */
	public static final String LOIS_TELESCOPE_REPORT_QUEUE = "loisTelescopeReport";
	
	/**
	 * Status output for Instrument Report
	 */
	public static final String LOIS_INSTRUMENT_REPORT_QUEUE = "loisInstrumentReport";

	/**
	 * Initialization result queue
	 */
	public static final String LOIS_INITIALIZATION_RESULT_QUEUE = "loisInitializationResult";
	
	/**
	 * Information pertaining to the HIPO imager
	 * Information to display in the log window
	 */
	public static final String HIPO_LOG_INFO_QUEUE = "hipoLogInfo";
	
	
	/**
	 * Information pertaining to the LMI
	 * Information to display in the log window
	 */
	public static final String LMI_LOG_INFO_QUEUE = "lmiLogInfo";


	/**
	 * Information pertaining to the GDR
	 * Information to display in the log window
	 */
	public static final String GUIDER_LOG_INFO_QUEUE = "guiderLogInfo";
	
	
	/**
	 * Information pertaining to the Automation
	 * Information to display in the log window
	 */
	public static final String AUTOMATION_LOG_INFO_QUEUE = "automationLogInfo";
	
	
	/**
	 * Information to query cats from teh interface.
	 * <p/>
	 * Format: "Command,args1,args2,args3,...,argsN"
	 * Tentative commands:
	 *      -initial connection query
	 *      -query named area.
	 */
	public static final String CAT_SEARCH_QUEUE = "catSearch";
	
	public static final String CAT_RESULT_QUEUE = "catResult";
	
	public static final String CAT_BOUNDS_QUEUE = "catBounds";
	
	public static final String CAT_STAR_SELECT_QUEUE = "catStarSelect";
	
	public static final String CAT_TABLE_SELECT_QUEUE = "catTableSelect";
	
	public static final String CAT_COORDINATES_QUEUE = "catCoordinates";
	
    public static final String CAT_CATALOG_QUEUE = "catalogId";
    
    public static final String CAT_COMMANDS = "catCommands";
    
    public static final String CAT_QUERY_INFO = "catQueryInfo";
    
    public static final String INTERNAL_OBSERVER_TARGET_QUEUE = "internalObserverTargetQueue";

	/**
	 * The result of a query to the catalog
	 */
	public static final String STAR_QUERY_RESULT         = "star_query_result";
	/**
	 * The query for a count on a particular catalog.
	 */
	public static final String STAR_COUNT                = "star_count";
	/**
	 * This is a search for a list of stars of a particular catalog
	 */
	public static final String STAR_SEARCH               = "star_search";
	/**
	 * This is a particular star to select from a list of search results
	 */
	public static final String SELECT_STAR               = "select_star";

	/**
	 * The choosing of a particular star from a table of stars
	 */
	public static final String TABLE_SELECT_STAR         = "table_select_star";

	/**
	 * A command to the table to change the plot settings
	 */
	public static final String SUBPLOTS                  = "subplots";

	/**
	 * The coordinates of an object selected.
	 */
	public static final String STAR_COORDINATES          = "star_coordinates";

	/**
	 * Commands to the Menu Magements
	 */
	public static final String MENU_COMMANDS             = "menu_commands";

	/**
	 * A catalog change notification
	 */
	public static final String CATALOG                   = "catalog";

	
	/**
	 * AOS Subscriber Topic - Clear Focus Offset. 
	 */
    public static final String AOS_CLEAR_FOCUS_OFFSET_TOPIC = "AOS.AOSSubDataSV.ClearFocusOffset";
	
	
	/**
	 * AOS Subscriber Topic - Relative Focus Offset. 
	 */
    public static final String AOS_RELATIVE_FOCUS_OFFSET_TOPIC = "AOS.AOSSubDataSV.RelativeFocusOffset";



	/**
	 * AOS Subscriber Topic - Absolute Focus Offset. 
	 */
    public static final String AOS_ABSOLUTE_FOCUS_OFFSET_TOPIC = "AOS.AOSSubDataSV.AbsoluteFocusOffset";

        /**
         * AOS/WFS Subscriber Topic -- WavefrontData
         */
    public static final String AOS_WFS_DATA_TOPIC = "WFS.WFSPubDataSV.WavefrontData";

   
	/**
	 * TCS Subscriber Topic - TCSGuiderCommandSV. 
	 */
    public static final String TCS_GUIDER_COMMAND_TOPIC = "TCS.TCSSharedVariables.TCSSubData.TCSGuiderCommandSV";
	

	/**
	 * TCS Subscriber Topic - TCSTcsCommandSV. 
	 */
    public static final String TCS_COMMAND_TOPIC = "TCS.TCSSharedVariables.TCSSubData.TCSTcsCommandSV";


	/**
	 * TCS publisher queue - for public status. 
	 */
    public static final String TCS_PUBLIC_STATUS_QUEUE = "TCS.TCSSharedVariables.TCSHighLevelStatusSV.TCSTcsStatusSV";

   
	/**
	 * TCS publisher queue - New Science Target.
	 */
    public static final String TCS_SCIENCE_TARGET_QUEUE = "TCS.TCSSharedVariables.TCSLowLevelStatusSV.NewScienceTargetSV";


	/**
	 * TCS publisher queue - for TCS command response.
	 */
    public static final String TCS_COMMAND_RESPONSE_QUEUE = "TCS.TCSSharedVariables.TCSLowLevelStatusSV.TCSTcsCommandResponseSV";


	/**
	 * TCS publisher queue - for TCS Guider Info.
	 */
    public static final String TCS_GUIDER_STATUS_QUEUE = "TCS.TCSSharedVariables.TCSHighLevelStatusSV.TCSGuiderStatusSV";


	/**
	 * TCS publisher queue - for TCS Guider Command Response.
	 */
    public static final String TCS_GUIDER_COMMAND_RESPONSE_QUEUE = "TCS.TCSSharedVariables.TCSLowLevelStatusSV.TCSGuiderCommandResponseSV";


	/**
	 * TCS publisher queue - for WFS Status.
	 */
    public static final String TCS_WFS_STATUS_QUEUE = "TCS.TCSSharedVariables.TCSHighLevelStatusSV.TCSWavefrontSensorStatusSV";


	/**
	 * TCS publisher queue - for In Position info.
	 */
    public static final String TCS_IN_POSITION_QUEUE = 
                               "TCS.TCSSharedVariables.TCSLowLevelStatusSV.InPositionIsTrueSV";


	/**
	 * WRS topic 
	 */
    public static final String WRS_DATA_QUEUE = "WRS.WRSPubDataSV.WRSDataPacket";

	/**
	 * AOS topic 
	 */
    public static final String AOS_DATA_QUEUE = "AOS.AOSPubDataSV.AOSDataPacket";

    
	/**
	 * MTS topic 
	 */
    public static final String MOUNT_TEMPERATURE_QUEUE = "MTS.MTSPubDataSV.MountTemperature";


	/**
	 * AOS Settled topic 
	 */
    public static final String AOS_SETTLED = "AOS.AOSPubDataSV.AOSSettled";


	/**
	 * Mount Dome AZ Difference topic 
	 */
    public static final String MOUNT_DOME_AZ_DIFF = "DCS.DCSPubDataSV.MountDomeAzimuthDifference";

	/**
	 * Occultation topic 
	 */
    public static final String OCCULTATION_WARNING = "DCS.DCSPubDataSV.OccultationWarning";

	/**
	 * Joe Guider Status queue 
	 */
    public static final String JOE_GUIDER_STATUS_QUEUE = "JOE.TCSGuiderStatusSV";

	/**
	 * Joe WFS Status queue 
	 */
    public static final String JOE_WFS_STATUS_QUEUE = "JOE.TCSWavefrontSensorStatusSV";

	/**
     * The LMI telemetry queue.
	 */
    public static final String LMI_TELEMETRY_QUEUE = "lmiTelemetry";

	/**
     * The Guider telemetry queue.
	 */
    public static final String GDR_TELEMETRY_QUEUE = "gdrTelemetry";
    /**
     * The WFS telemetry queue.
     */
    public static final String WFS_TELEMETRY_QUEUE = "wfsTelemetry";

	/**
     * The Deveny telemetry queue.
	 */
    public static final String DEVENY_TELEMETRY_QUEUE = "devenyTelemetry";

	/**
     * The Stage command request queue.
	 */
    public static final String JOE_STAGE_QUEUE = "joeStage";

	/**
     * The Stage result queue.
	 */
    public static final String JOE_STAGE_RESULT_QUEUE = "joeStageResult";

	/**
     * JOE WFS Data Topic. 
	 */
    public static final String JOE_WFS_DATA_TOPIC = "WFSDataJOE";

	/**
     * JOE WFS Accumulated Data Topic. 
	 */
    public static final String JOE_WFS_ACCUMULATED_DATA_TOPIC = "WFSAccumulatedDataJOE";

	/**
     * JOE WFS Accumulator command Topic. 
	 */
    public static final String JOE_WFS_ACCUMULATOR_COMMAND_TOPIC = "WFSAccumulatorCommandJOE";

    /**
     * The Joe heartbeat queue
     */
    public static final String JOE_HEARTBEAT="joeHeartbeat";

    /**
     * The Joe status queue used by the heartbeat
     */
    public static final String JOE_HEARTBEAT_STATUS="joeHeartbeatStatus";

    /**
     * The (Joe) stage readout status queue.
     */
    public static final String JOE_STAGE_READOUT_STATUS = "joeStageReadoutStatus";

    /**
     * Joe-generated error messages.
     */
    public static final String JOE_ERROR = "joeError";

    /**
     * Stage command rejection status queue.
     */
    public static final String STAGE_COMMAND_REJECTION = "stageCommandRejection";

    /**
     * Joe-originated command to TCS.
     */
    public static final String JOE_TCS_COMMAND = "joetcs.Command";

    /**
     * TCS Result, destined for Joe.
     */
    public static final String JOE_TCS_COMMAND_RESULT = "joetcs.CommandResult";

    /**
     * Joe-originated command to OMS.
     */
    public static final String JOE_OMS_COMMAND = "joeoms.Command";

    /**
     * OMS RC1 command result, destined for Joe.
     */
    public static final String JOE_OMS_RC1_COMMAND_RESULT = "joeoms.rc1.CommandResult";

    /**
     * OMS RC2 command result, destined for Joe.
     */
    public static final String JOE_OMS_RC2_COMMAND_RESULT = "joeoms.rc2.CommandResult";

    /**
     * OMS LMI command result, destined for Joe.
     */
    public static final String JOE_OMS_LMI_COMMAND_RESULT = "joeoms.lmi.CommandResult";

    /**
     * RC1 LOIS roxygen topic.
     */
    public static final String RC1_LOIS_TELEMETRY = "RC1.loisTelemetry";

    /**
     * RC2 LOIS roxygen topic.
     */
    public static final String RC2_LOIS_TELEMETRY = "RC2.loisTelemetry";

    /**
     * TCS LOIS roxygen topic.
     */
    public static final String TCS_LOIS_TELEMETRY = "tcs.loisTelemetry";

    /**
     * AOS LOIS roxygen topic.
     */
    public static final String AOS_LOIS_TELEMETRY = "aos.loisTelemetry";

    /**
     * WRS LOIS roxygen topic.
     */
    public static final String WRS_LOIS_TELEMETRY = "wrs.loisTelemetry";

    /**
     * LMI roxygen topic.
     */
    public static final String LMI_LOIS_TELEMETRY = "lmi.loisTelemetry";

    /**
     * Deveny roxygen topic.
     */
    public static final String DEVENY_LOIS_TELEMETRY = "deveny.loisTelemetry";


    /**
     * Joe-originated command to PDU.
     */
    public static final String JOE_PDU_QUEUE = "joePdu";

    /**
     * PDU Result, destined for Joe.
     */
    public static final String JOE_PDU_RESULT_QUEUE = "joePduResult";

    /**
     * The command queue for Joe's GUI.
     */
    public static final String JOE_COMMAND = "joeCommand";

    /**
     * The request register queue for Joe's GUI.
     */
    public static final String JOE_REQUEST = "joeRequest";

    /**
     * The reply register queue for Joe's GUI.
     */
    public static final String JOE_REPLY = "joeReply";

    /**
     * The reply broadcast queue for Joe's GUI.
     */
    public static final String JOE_REPLY_BROADCAST = "joeReplyBroadcast";

    /**
     * Queue for Guider's interface to publish latest deltas, for Deveny and
     * Tortilla.
     */
    public static final String JOE_GUIDER_DELTAS = "joeGuiderDeltas";

    /**
     * Queue for Guider's interface to communicate to Joe if the Guider deltas 
     * have exceeded the limits of Joe.
     */
    public static final String JOE_GUIDER_DELTA_LIMIT = "joeGuiderDeltaLimit";

    /**
     * Queue to align the Guider Chart and the Status Monitor.
     */
    public static final String GUIDER_CHART_INFO = "guiderChartInfo";

    /**
     * Queue to communicate guider actions for Deveny & Tortilla.
     */
    public static final String JOE_GUIDER_ACTIONS = "joeGuiderActions";

    /**
     * Broadcast Deveny offsets for WFS
     */
    public static final String JOE_DEVENY_OFFSET = "joeDevenyOffset";

	/**
     * Global LMI information topic. 
	 */
    public static final String LMI_INFO = "lmiInformation";

    /** 
     * Constructor
     * 
     * <p>  Keep this constructor private to avoid instantiation of this class.  
     * All access will be done through statically referenced members. 
     */
	private BrokerTopicNames()
	{
	}
	
}
