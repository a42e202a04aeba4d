/*
 * Holds one role's map from numeric feature ids to integer access levels, and reads and writes
 * that map in a database table keyed by role id and feature id. The constructor fills in defaults,
 * and many of them depend on systemAdministrator(). loadAccess lays the stored rows over those
 * defaults, fills in a few derived entries that are still missing, and then applies the
 * feature-level restrictions. store applies the same restrictions and the related-feature rules,
 * then writes each entry whose level is not -1 by trying an update first and inserting if no row
 * matched. Two value scales share the map: putAccess stores AccessLevel ordinals, while setLevel
 * stores plain numbers such as 0/1 flags, a privilege count or an organization level. Callers
 * query through getLevel and the readable, writeable, isAllowed and isPermissionGranted methods,
 * which all treat a feature with no entry as NO_ACCESS.
 */
package com.lorlator.core;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances stay mutable after construction, because loadAccess, store, setLevel and
 * setRestrictions all write into the same securityLevels map.
 */
public class AccessControl implements Serializable {
    /**
     * Fixed stream identifier, so serialized instances keep deserializing while the serialized
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6520505514917455521L;

    // Application permissions
    public static final int COMPETENCY_EDITOR = 200;
    /**
     * Every constant used as a feature id is a key into securityLevels. The constructor writes the
     * RO_ ids it sets with setLevel, so those hold plain numbers rather than AccessLevel ordinals.
     * RO_ ids the constructor never sets, such as RO_ALLOW_Q_CREATE, read as NO_ACCESS until a
     * stored row is loaded.
     */
    public final static int CAREER_DEVELOPMENT_CENTER = 204;
    public final static int REVIEW_CAREER_DEVELOPMENT_CENTER = 205;
    public final static int COMPETENCY_DATA_LOADER = 206;
    public final static int PERFORMANCE_APPRAISAL = 207; // Perfomance Appraisal Allowed to All by default set by the Feature Set
    public final static int LEARNING_PATH = 208;
    public final static int REVIEW_LEARNING_PATH = 209;
    public final static int RO_ALLOW_Q_CREATE = 220;
    public final static int RO_ALLOW_Q_REVIEW = 221;
    public final static int RO_ALLOW_Q_APPROVAL = 222;
    public final static int RO_ALLOW_EXAM_CREATE = 223;
    public final static int RO_ALLOW_EXAM_GENERATION = 224;
    public final static int RO_ALLOW_EXAM_GRADING = 225;
    public final static int RO_ALLOW_EXAM_INSTANCE_MANAGER = 226;
    public final static int RO_DISPLAY_EXAM_PASSWORD = 227;
    public final static int RO_ALLOW_PEOPLESOFT_FORMAT_UPLOAD = 228;
    public final static int RO_IS_EXTERNAL_Q_APPROVER = 229;
    public final static int RO_ALLOW_Q_APPROVAL_OVERRIDE = 230;
    /**
     * Feature ids need not be in numeric order, but they must be distinct: a new constant that
     * reuses a number already used as a feature id would read and write the same map entry and
     * database row as the old one.
     */
    public final static int RO_ALLOW_Q_OPEN_EDIT = 240; // to allow only an 'Open Edit' version of questions; 'open edit' version can be opened and edited multiple time
    public final static int WIKI_MENU = 231; 	
    public final static int RO_ALLOW_BULK_SESSION_STATUS_UPDATE = 232;
    public final static int RO_SHOW_TOKENS_TAB = 233;
    public final static int RO_ALLOW_TOKEN_MANUAL_ADJUSTMENT = 236;
    public final static int RO_ALLOW_USER_APPRAISAL_ADMIN = 237; 	
    public final static int COURSE_DATA_LOADER = 238; 		
    public final static int RO_ALLOW_EXAM_REMEDIAL_TRAINING_COMMENTS = 239;
    public final static int RO_REVIEW_APPRAISEE_ALL_APPRAISAL = 242; // Review option for all appraisal details of a appraisee	
    // appraisal review groups that will display in user editor
    // comma delimited list of role_ids of groups allowed to view the user's appraisal groups in the User Editor
    public final static int RO_USER_EDITOR_GROUPS = 234;
    //user's View of Appraisal details within a session, default 1
    public final static int RO_SHOW_LEARNING_GROUP_BIOS = 243;
    /**
     * The constructor sets this to RESTRICTED (0) for every role, so it takes effect only through
     * a stored row or a later setLevel call.
     */
    public final static int RO_IS_GLOBAL_EXTERNAL_TRAINING_APPROVER = 235; // if this gets set to one, and the user has permission for appraisal review, all appraisal requests get routed to the user 	
    // Context specific permissions
    public final static int COMPETENCY_PERFORMANCE_AND_IDP_REPORTS = 47;

    /**
     * The default comes from defaultLevel, so it is UNLIMITED (1) only when systemAdministrator()
     * is true and RESTRICTED (0) otherwise.
     */
    public final static int RO_GLOBAL_REG_APPROVAL = 85; // a global flag that determines whether site admin has gobal enrollment approval permissions
    public final static int USER_GROUP_LISTING = 176; // determines whether or not the user group listing is displayed above the security tabs in user editor 
    /**
     * Stored as a 0/1 flag by setLevel; with the default from defaultLevel,
     * isAllowed(RO_DELETE_COURSE) is true only for the administrator role unless a stored row says
     * otherwise.
     */
    public final static int RO_DELETE_COURSE = 134; //SECURITY RESTRICTED to admins.
    public final static int COURSE_REPORTS = 93; // determines access to course reports
    public final static int LEARN_MENU = 59; //permissions for the overal learner menu
    public final static int MANAGE_MENU = 60; //permissions for the overal manage menu
    public final static int REVIEW_MENU = 40; // permissions for the overall review menu
    /**
     * Feature id 0, which the constructor sets to UNRESTRICTED for every role. It shares the
     * number 0 with NO and RESTRICTED, but those are level values, not keys.
     */
    public final static int SYSTEM = 0;
    public final static int TESTS = 5;
    public final static int REGISTER = 6;
    public final static int MY_TASKS = 8;
    public final static int CAREER_OPTIONS = 79;
    public final static int RO_DELETE_USER = 141; //SECURITY RESTRICTED to admins.
    public final static int RO_ENROLL_OVERRIDE = 139;
    public final static int RO_NEW_MAIL_ATTACHMENT = 140;
    public final static int RO_ADD_USER = 148; //RESTRICTED to admins
    public final static int COURSE_EVAL = 7;

    //RO_SORT_MODULES_BY_TITLE controls whether a simple sort by title has been selected by the admin
    //otherwise, modules are sorted by their object_id values (insertion order).
    public final static int RO_SORT_MODULES_BY_TITLE = 171;
    /**
     * The constructor defaults this to RESTRICTED (0), so isAllowed returns false until a stored
     * row sets it to 1.
     */
    public final static int RO_SHOW_TOP_LEVEL_OBJECTS_ONLY = 172; // if this gets set to 1.  top level objects only or displayed to the user


    public final static int CURRENT_LEARNING_MODULES = 18;
    public final static int HOME_MENU = 10;
    public final static int RECORDS_TRANSCRIPT = 11;
    public final static int PRINTER_FRIENDLY_EXAM_TRANSCRIPTS = 149;
    public final static int OVERALL_STATUS = 12;
    public final static int SKILLS = 13;
    public final static int CERTIFICATIONS = 14;
    public final static int TRAINING_PLAN = 15;
    public final static int ACCOUNTS = 16;
    /**
     * The constructor gives this no default. When no row is stored for it, loadAccess copies the
     * level of ACCOUNTS, which the constructor sets to NO_ACCESS.
     */
    public final static int USER_PAYMENTHISTORY = 184;
    public final static int MY_APPRAISAL = 17;

    // New menu layout
    public final static int PERSONAL_CALENDAR = 19;
    public final static int PERSONAL_NOTEBOOK = 24;
    public final static int PEER_COMMENTS = 25;
    public final static int KNOWLEDGE_CENTER = 26;
    public final static int PORTFOLIO = 27;
    public final static int INDIVIDUAL_DEVELOPMENT_PLAN = 28;

    public final static int COMMUNICATE_MENU = 29;
    public final static int FORUM = 20;
    public final static int MAIL = 21;
    public final static int MESSAGE_BOARD = 22;
    public final static int CHAT = 23;

    public final static int PERFORM_MENU = 34;
    public final static int PERFORMANCE_PLAN = 36;
    public final static int ORGANIZATIONAL_GOALS = 37;
    public final static int THREE_SIXTY_ASSESSMENTS = 38;
    public final static int EXXCEED_PERFORMANCE_APPRAISAL = 39;

    public final static int PREFERENCES_MENU = 35;
    public final static int USER_PREFERENCES = 30;
    public final static int ADDRESS_CHANGE = 31;
    public final static int BIOGRAPHY = 32;
    public final static int PASSWORD_CHANGE = 33;

    public final static int ORGANIZATION_REVIEW = 41;
    public final static int DIRECT_APPRAISER_REVIEW = 42;
    public final static int APPRAISAL_SEARCH = 183;
    public final static int GROUP_REVIEW = 43;
    public final static int INSTRUCTOR = 44;
    public final static int ENROLLMENT_APPROVAL = 45;
    public final static int BILLING_REVIEW = 46;
    public final static int TRAINING_OFFERINGS_MENU = 48;
    public final static int NEWS_MENU = 49;

    public final static int REVIEW_REPORT_MANAGER = 145;  // a menu item by itself

    public final static int SUPERVISOR_ASSESSMENT = 165;
    public final static int EXT_TRAINING_APPR = 166;
    public final static int ENROLLMENT_WIZARD = 173;
    public final static int ORG_ASSOCIATION = 174;
    public final static int PERSONAL_ORG_ASSOCIATION = 175;
    public final static int DASHBOARD = 167;


    public final static int REVIEW_RECORDS_TRANSCRIPT = 50;
    public final static int RV_STATUS = 51;
    public final static int REVIEW_SKILLS = 52;
    public final static int REVIEW_CERTIFICATIONS = 53;
    public final static int REVIEW_ACCOUNTS = 54;
    public final static int ASSIGN_MODULE = 55;
    public final static int REVIEW_TRAINING_PLAN = 56;
    public final static int REVIEW_BIOGRAPHY = 57;
    public final static int RV_APPRAISAL = 58;
    public final static int ENROLLMENT_WIZARD_CHANGE_ENROLLMENT_STATUS = 179;

    // -------------------------------------

    // App Manager Menu
    public final static int MANAGE_MENU_SIMPLE = 70;
    public final static int NEWS_MANAGER = 64;
    public final static int CATALOG_SEARCH = 71;
    public final static int ALLOW_SESSION_ENROLLMENT = 72; // distinct from LEARN module assignment
    public final static int NEWS_SEARCH = 73;
    public final static int CERTIFICATION_PROGRAMS = 75;

    // ------------------------------------
    // tab under catalog menu
    public final static int CATALOG_MENU = 76;
    public final static int KNOW_YOUR_COLLEAGUES = 77;
    public final static int REPOSITORY_MANAGER = 78;

    public final static int RO_LOOK_FEEL = 80;
    public final static int RO_ORG_MAINTENANCE = 81;
    public final static int RO_REMINDERS = 82;
    public final static int RO_MODERATOR = 83; // authorized community moderator
    public final static int RO_ADMIN_HELP = 86; // access to basic website and administration help
    public final static int SYSTEM_CONFIGURATION = 116;

    /**
     * YES/NO and UNLIMITED/RESTRICTED are plain 0/1 values meant for setLevel flags, not
     * AccessLevel constants. isAllowed tests for at least 1, so UNLIMITED passes and RESTRICTED
     * fails.
     */
    public final static int YES = 1;
    public final static int NO = 0;
    public final static int RESTRICTED = 0;
    public final static int UNLIMITED = 1;
    public final static int RO_FILE_EDIT = 87;
    /**
     * Holds a count rather than an ordinal: the default from defaultPrivilege is
     * MAX_PRIVILEGE_LEVEL (10) for the administrator role and 0 otherwise, and getPrivilege reads
     * it.
     */
    public final static int RO_PRIVILEGE_LEVEL = 88;
    public final static int REPORT_MANAGER = 67;
    public final static int REPORT_CUSTOMIZER = 90;
    public final static int CUSTOMIZER_ADMIN = 91;//all org reports
    public final static int ORGANIZATION_REPORTS = 92;
    public final static int EXAM_SURVEY_REPORTS = 94;
    public final static int SYSTEM_REPORTS = 95;
    public final static int COMPLIANCE_REPORTS = 96;
    public final static int CERTIFICATION_REPORTS = 97;
    public final static int PUBLISHED_CUSTOMIZER_REPORTS = 135;
    public final static int REPORT_WIZARD = 144;
    public final static int REPORT_SCHEDULER = 143;
    /**
     * Holds an organization level number set with setLevel. The constructor defaults it to 0,
     * loadAccess raises a negative stored value back to 0, and getOrgLevelAccess returns it.
     */
    public final static int HIGHEST_ORGANIZATION_LEVEL_VISIBLE = 138;//limit this user's organization level access to this level


    // System
    public final static int USER_MANAGER = 63;
    public final static int ROLE_PERMISSIONS = 101;
    public final static int USER_EDITOR = 102;
    public final static int USER_ID_CHANGE = 103;
    public final static int USER_ATTRIBUTES_CONFIGURATION = 104;
    public final static int USER_DATA_LOADER = 105;
    public final static int BULK_ROLE_UPDATE = 152;
    public final static int ACCOUNT_RECORD_MANAGEMENT = 106;
    public final static int MASS_EMAIL_SENDER = 107;
    public final static int USER_GROUP_DATA_LOADER = 108;

    public final static int SYSTEM_ADMINISTRATION = 69;

    public final static int PAGE_STATISTICS = 110;
    public final static int CONNECTION_STATISTICS = 111;
    public final static int CACHE_STATISTICS = 112;
    public final static int USER_SESSIONS = 113;
    public final static int ACCESS_VIOLATIONS = 114;
    public final static int SCREEN_LAYOUT_MANAGER = 115; // permits layout templates changes
    public final static int TX_STATISTICS = 117;
    public final static int BROADCAST_MESSENGER = 118; // broadcast a one-time system message
    public final static int DATABASE_OBJECT_STATISTICS = 119;
    public final static int CONTENT_SERVER_CONFIGURATION = 150;
    public final static int LOGIN_REMINDER = 151;

    public final static int CATALOG_MANAGER = 61;
    public final static int MODULE_EDITOR = 120;
    public final static int FACILITY_MAINTENANCE = 121;
    public final static int CATALOG_CONFIGURATION = 122;
    public final static int MIGRATE_LEARNING_OBJECT_ID = 123; // allow manual migration of object IDs

    public final static int EMAIL_TEMPLATE_EDITOR = 136;
    public final static int ENROLLMENT_POLICY_EDITOR = 137;

    public final static int VIEW_COURSE_COUPON = 153; // view the list of course coupons
    public final static int EDIT_COURSE_COUPON = 154; // add/view/update course coupons

    public final static int AUTO_ENROLL_CONSOLE = 155; // auto enroll console
    public final static int LEARNING_ID_TEMPLATE = 156; // configure internal learning id templates
    public final static int CATALOG_ASSIGNMENT_CSV_LOADER = 157; // import/export of catalog assignments

    public final static int COMPETENCY_MANAGER = 66;
    public final static int SKILLS_ASSESSMENT = 125; // Access control for Competency Skill Assessments
    public final static int SKILLS_ASSESSMENTS = 74; // Access control for Skill Assessments menu access
    public final static int SM_CERTIFICATIONS = 126; // Access control for Competency Certifications

    public final static int EXAM_MANAGER = 62;
    public final static int EXAM_UTILITIES = 163;
    public final static int EXAM_CRITERIA_EDITOR = 127;
    public final static int QUESTION_EDITOR = 128;
    public final static int EXAM_CONFIGURATION = 129;
    public final static int QUESTION_DATA_LOADER = 142;
    public final static int EXAM_REVIEW = 162;
    public final static int ALLOW_THE_USER_TO_MODIFY_THE_EXAM_AFTER_THE_END_DATE = 160;
    /**
     * The constructor gives this no default. When no row is stored, loadAccess copies
     * EXAM_MANAGER's level, so an UNRESTRICTED exam manager also gets an UNRESTRICTED generator.
     */
    public final static int EXAM_GENERATOR = 164;

    // hidden from the menu by default
    public final static int REVIEW_EXAM_PARTICIPANTS = 168;

    public final static int COMMUNITY_MANAGER = 65; // access to manage customer communities
    public final static int COM_FORUM = 130;
    public final static int COM_CHAT = 131;
    public final static int COM_MESSAGE_BOARD = 132;

    // the absolute maximum that we'll allow.
    public final static int MAX_PRIVILEGE_LEVEL = 10;
    // the minimum value that we'll allow (used to validate input parameters);
    public final static int MIN_PRIVILEGE_LEVEL = 0;

    public final static int COURSEWARE_EDITOR = 146;

    public final static int SWITCH_USER = 147;

    public final static int TRAINING_COORDINATOR = 161; // special kind of reporting.

    // application customization keys
    public final static int CUSTOMIZATION_0 = 300;
    /**
     * The ten customization keys 300–309 all default to defaultRestrictedLevel in the constructor.
     */
    public final static int CUSTOMIZATION_1 = 301;
    public final static int CUSTOMIZATION_2 = 302;
    public final static int CUSTOMIZATION_3 = 303;
    public final static int CUSTOMIZATION_4 = 304;
    public final static int CUSTOMIZATION_5 = 305;
    public final static int CUSTOMIZATION_6 = 306;
    public final static int CUSTOMIZATION_7 = 307;
    public final static int CUSTOMIZATION_8 = 308;
    public final static int CUSTOMIZATION_9 = 309;

    // manage payment
    public final static int PAYMENT_MANAGER = 170;
    public final static int PAYMENT_HISTORY = 169;

    // token related
    public final static int TOKEN_PACKAGES = 177;
    public final static int ORGANIZATION_TOKEN_ACCOUNTS = 178;
    public final static int TOKEN_ACCOUNT_DATA_LOADER = 182;

    // Appraisal Manager permission
    public final static int APPRAISAL_MANAGER = 180;
    // Compliance Analytics
    public final static int COMPLIANCE_ANALYTICS = 181;
    // Mobile EKP Permission
    public final static int MOBILE_EKP = 700;
    // Home Page Manager
    public final static int HOME_PAGE_MANAGER = 546;

    public static final int JOB_PROFILE_AUTO_ASSIGN_CONSOLE = 320;

    /**
     * Bound with one string parameter, the role id, and read as rows of two int columns: the
     * feature id first, then the level.
     */
    private static final String SQL_SELECT;
    /**
     * Binds the level, then the role id, then the feature id; if executeUpdate reports 0 rows,
     * store falls back to SQL_INSERT.
     */
    private static final String SQL_UPDATE;
    /**
     * Binds the role id, the feature id, then the level, which is a different order from
     * SQL_UPDATE, so each setInt/setString index in store must follow its own statement.
     */
    private static final String SQL_INSERT;

    static {
        // Each statement is decoded once when the class initializes, and the final fields then
        // hold the plain text passed to prepareStatement in loadAccess and store.
        SQL_SELECT = decode("\042If]H%,L}j\005yX}T\030h\0068j\022oOkx.`Onn\035,lJD<,Xwg\024SK{h\024\177Y8\1349Ix]+\003cF}T\030h\012%+N");
        SQL_UPDATE = decode("$\134nY_4,Xwg\024SK{h\024\177Y8X4X\012yh\022iYkT\035i\134}gQ1\012'+&DoJNQ~Etn.eN86Q3\012YE5,L}j\005yX}T\030h\012%+N");
        SQL_INSERT = decode("8By]Y%,cV_>,Xwg\024SK{h\024\177Y8#\003cF}T\030h\0068m\024m^my\024SC|'QmI{n\002\177utn\007iF1+'MfMN\042,\002''Q3\00684X");
    }

    // the statements are stored masked with a repeating five-character XOR key
    private static String decode(String masked) {
        // Works on a fresh char array, so the masked argument is left unchanged.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // The key value depends only on the index modulo 5. For example, index 7 gives 7 % 5 =
            // 2 and uses the third value, so a masked string only decodes correctly as a whole,
            // starting from its first character.
            switch (i % 5) {
                case 0: chars[i] = (char) (c ^ 0x71); break;
                case 1: chars[i] = (char) (c ^ 0x0c); break;
                case 2: chars[i] = (char) (c ^ 0x2a); break;
                case 3: chars[i] = (char) (c ^ 0x18); break;
                default: chars[i] = (char) (c ^ 0x0b); break;
            }
        }
        // intern() returns the pooled instance, so equal decoded texts share one String object.
        return new String(chars).intern();
    }

    /**
     * Maps a feature id to its stored level. Entries written by putAccess hold AccessLevel
     * ordinals, while entries written by setLevel or loaded from the database hold the numbers as
     * given. The query methods go through getLevel, so a missing key reads as NO_ACCESS.
     */
    private final Map<Integer, Integer> securityLevels;

    /**
     * Trimmed once in the constructor. It is the bind parameter for all three statements and the
     * only input to systemAdministrator().
     */
    public final String roleId;

    /**
     * Only SILVER and BRONZE cause restrictions in applyFeatureRestrictions and setRestrictions;
     * any other value leaves every level as it is.
     */
    private final FeatureLevel featureLevel;
    /**
     * Kept only in memory: the constructor and setRoleName set it, getRoleName returns it, and
     * store does not write it.
     */
    private String roleName;

    /**
     * Default constructor for creating an access control matrix for a specified role id
     * and feature level. The features are assigned default values at construction time.
     *
     * @param roleId role id to which these features apply.
     * @param featureLevel the feature level of this role group
     */
    public AccessControl( String roleId, FeatureLevel featureLevel, String roleName ) {
        // The map and roleId must be assigned before the first putAccess, because putAccess writes
        // into securityLevels and the default helpers read roleId through systemAdministrator().
        // roleId.trim() throws NullPointerException when the role id is null.
        securityLevels = new HashMap<Integer, Integer>();
        this.roleId = roleId.trim();
        this.roleName = roleName;
        this.featureLevel = featureLevel;

        // Later putAccess calls for the same feature id overwrite earlier ones, so in this
        // constructor the last write for a key decides its default.
        putAccess( SYSTEM, AccessLevel.UNRESTRICTED );

        // default access configuration (for the role ALL)
        putAccess( TESTS, AccessLevel.UNRESTRICTED );
        putAccess( REGISTER, AccessLevel.UNRESTRICTED );
        putAccess( COURSE_EVAL, AccessLevel.UNRESTRICTED );
        putAccess( MY_TASKS, AccessLevel.UNRESTRICTED );

        putAccess( CATALOG_MENU, AccessLevel.UNRESTRICTED );
        putAccess( CATALOG_SEARCH, AccessLevel.UNRESTRICTED );
        putAccess( ALLOW_SESSION_ENROLLMENT, AccessLevel.UNRESTRICTED ); // permission to enroll
        putAccess( NEWS_SEARCH, AccessLevel.UNRESTRICTED );
        /* Level should be set based on feature set during the creation of
         * feature set. If not set here gets set to "No-Access" as default */
        putAccess( SKILLS_ASSESSMENTS, AccessLevel.NO_ACCESS );
        putAccess( CERTIFICATION_PROGRAMS, AccessLevel.UNRESTRICTED );
        putAccess( KNOW_YOUR_COLLEAGUES, AccessLevel.UNRESTRICTED );
        putAccess( REPOSITORY_MANAGER, AccessLevel.UNRESTRICTED );
        putAccess( CAREER_OPTIONS, AccessLevel.UNRESTRICTED );

        // Record Menu
        putAccess( CURRENT_LEARNING_MODULES, AccessLevel.UNRESTRICTED );

        // Learn Menu
        putAccess( LEARN_MENU, AccessLevel.UNRESTRICTED );
        putAccess( HOME_MENU, AccessLevel.UNRESTRICTED );
        putAccess( RECORDS_TRANSCRIPT, AccessLevel.UNRESTRICTED );
        putAccess( PRINTER_FRIENDLY_EXAM_TRANSCRIPTS, AccessLevel.READ_ONLY );
        putAccess( OVERALL_STATUS, AccessLevel.NO_ACCESS );
        putAccess( SKILLS, AccessLevel.NO_ACCESS );
        putAccess( CERTIFICATIONS, AccessLevel.UNRESTRICTED );
        putAccess( TRAINING_PLAN, AccessLevel.UNRESTRICTED );
        putAccess( ACCOUNTS, AccessLevel.NO_ACCESS );
        putAccess( MY_APPRAISAL, AccessLevel.NO_ACCESS );

        // New menu layout
        putAccess( PERSONAL_CALENDAR, AccessLevel.UNRESTRICTED );
        putAccess( PERSONAL_NOTEBOOK, AccessLevel.UNRESTRICTED );
        putAccess( PEER_COMMENTS, AccessLevel.UNRESTRICTED );
        putAccess( KNOWLEDGE_CENTER, AccessLevel.UNRESTRICTED );
        putAccess( PORTFOLIO, AccessLevel.UNRESTRICTED );
        putAccess( INDIVIDUAL_DEVELOPMENT_PLAN, AccessLevel.UNRESTRICTED );


        putAccess( CAREER_DEVELOPMENT_CENTER, AccessLevel.READ_ONLY );
        putAccess( PERFORMANCE_APPRAISAL, AccessLevel.UNRESTRICTED );
        putAccess( LEARNING_PATH, AccessLevel.READ_ONLY );

        putAccess( COMMUNICATE_MENU, AccessLevel.UNRESTRICTED );
        putAccess( FORUM, AccessLevel.UNRESTRICTED );
        putAccess( MAIL, AccessLevel.UNRESTRICTED );
        putAccess( MESSAGE_BOARD, AccessLevel.NO_ACCESS );
        putAccess( CHAT, AccessLevel.UNRESTRICTED );

        putAccess( PERFORM_MENU, AccessLevel.UNRESTRICTED );
        putAccess( PERFORMANCE_PLAN, AccessLevel.UNRESTRICTED );
        putAccess( ORGANIZATIONAL_GOALS, AccessLevel.UNRESTRICTED );
        putAccess( THREE_SIXTY_ASSESSMENTS, AccessLevel.UNRESTRICTED );
        putAccess( EXXCEED_PERFORMANCE_APPRAISAL, AccessLevel.UNRESTRICTED );

        putAccess( PREFERENCES_MENU, AccessLevel.UNRESTRICTED );
        putAccess( USER_PREFERENCES, AccessLevel.UNRESTRICTED );
        putAccess( ADDRESS_CHANGE, AccessLevel.NO_ACCESS );
        putAccess( BIOGRAPHY, AccessLevel.UNRESTRICTED );
        putAccess( PASSWORD_CHANGE, AccessLevel.UNRESTRICTED );
        // Depends on systemAdministrator(): UNRESTRICTED for the administrator role and NO_ACCESS
        // for any other.
        putAccess( PERSONAL_ORG_ASSOCIATION, defaultAccessLevel() );

        putAccess( TRAINING_OFFERINGS_MENU, AccessLevel.NO_ACCESS );
        putAccess( NEWS_MENU, AccessLevel.NO_ACCESS );

        // Computed once and reused below. defaultRestrictedLevel is the AccessLevel form for
        // putAccess and defaultLevel the 0/1 form for setLevel; both are the granting value only
        // when systemAdministrator() is true.
        AccessLevel defaultRestrictedLevel = defaultAccessLevel();
        int defaultLevel = defaultLevel();

        // Review Menu
        putAccess( REVIEW_MENU, defaultRestrictedLevel );
        putAccess(DASHBOARD, defaultRestrictedLevel );
        putAccess( ORGANIZATION_REVIEW, defaultRestrictedLevel );
        putAccess( DIRECT_APPRAISER_REVIEW, defaultRestrictedLevel );
        putAccess( APPRAISAL_SEARCH, defaultRestrictedLevel );
        putAccess( COMPETENCY_PERFORMANCE_AND_IDP_REPORTS, defaultRestrictedLevel );
        putAccess( GROUP_REVIEW, defaultRestrictedLevel );
        putAccess( INSTRUCTOR, defaultRestrictedLevel );
        putAccess( ENROLLMENT_APPROVAL, defaultRestrictedLevel );
        putAccess( BILLING_REVIEW, defaultRestrictedLevel ); // approve billable events
        putAccess( REVIEW_REPORT_MANAGER, defaultRestrictedLevel ); // access to the report generator and associated tools.

        putAccess( SUPERVISOR_ASSESSMENT, defaultRestrictedLevel );
        putAccess(ENROLLMENT_WIZARD, defaultRestrictedLevel);
        putAccess(ORG_ASSOCIATION, defaultRestrictedLevel);
        putAccess(ENROLLMENT_WIZARD_CHANGE_ENROLLMENT_STATUS, defaultRestrictedLevel);
        // Unlike the review features around it, this is UNRESTRICTED for every role rather than
        // depending on the administrator check.
        putAccess( EXT_TRAINING_APPR, AccessLevel.UNRESTRICTED );

        putAccess( REVIEW_RECORDS_TRANSCRIPT, defaultRestrictedLevel );
        putAccess( RV_STATUS, defaultRestrictedLevel );
        putAccess( REVIEW_SKILLS, AccessLevel.NO_ACCESS );
        putAccess( REVIEW_CERTIFICATIONS, defaultRestrictedLevel );
        putAccess( REVIEW_ACCOUNTS, AccessLevel.NO_ACCESS );
        putAccess( ASSIGN_MODULE, defaultRestrictedLevel );
        putAccess( REVIEW_TRAINING_PLAN, defaultRestrictedLevel );
        putAccess( REVIEW_BIOGRAPHY, defaultRestrictedLevel );
        putAccess( RV_APPRAISAL, AccessLevel.NO_ACCESS );

        putAccess( MANAGE_MENU_SIMPLE, AccessLevel.NO_ACCESS );

        // Calling defaultAccessLevel() directly gives the same value as defaultRestrictedLevel,
        // because roleId does not change during construction.
        putAccess( REVIEW_CAREER_DEVELOPMENT_CENTER, defaultAccessLevel() );
        putAccess( REVIEW_LEARNING_PATH, defaultAccessLevel() );

        // App Manager Menu
        putAccess( MANAGE_MENU, defaultRestrictedLevel );
        putAccess( CATALOG_MANAGER, defaultRestrictedLevel );
        putAccess( NEWS_MANAGER, defaultRestrictedLevel );
        putAccess( COURSEWARE_EDITOR, defaultAccessLevel() );
        putAccess( COMPETENCY_EDITOR, defaultAccessLevel() );
        putAccess( COMPETENCY_MANAGER, defaultRestrictedLevel );
        putAccess( SKILLS_ASSESSMENT, defaultRestrictedLevel );
        putAccess( SM_CERTIFICATIONS, defaultRestrictedLevel );
        putAccess( COMPETENCY_DATA_LOADER, defaultRestrictedLevel );
        //Rulesengine
        putAccess( JOB_PROFILE_AUTO_ASSIGN_CONSOLE,defaultRestrictedLevel );
        putAccess( CATALOG_MANAGER, defaultRestrictedLevel );
        putAccess( MODULE_EDITOR, defaultRestrictedLevel );
        putAccess( FACILITY_MAINTENANCE, defaultRestrictedLevel );
        putAccess( CATALOG_CONFIGURATION, defaultRestrictedLevel );
        putAccess( MIGRATE_LEARNING_OBJECT_ID, defaultRestrictedLevel );

        putAccess( EMAIL_TEMPLATE_EDITOR, defaultRestrictedLevel );
        putAccess( ENROLLMENT_POLICY_EDITOR, defaultRestrictedLevel );

        putAccess( VIEW_COURSE_COUPON, defaultRestrictedLevel );
        putAccess( EDIT_COURSE_COUPON, defaultRestrictedLevel );

        putAccess( AUTO_ENROLL_CONSOLE, defaultRestrictedLevel );
        putAccess( LEARNING_ID_TEMPLATE, defaultRestrictedLevel );
        putAccess( CATALOG_ASSIGNMENT_CSV_LOADER, defaultRestrictedLevel );
        putAccess( COURSE_DATA_LOADER, defaultRestrictedLevel );
        putAccess (LOGIN_REMINDER, defaultRestrictedLevel);
        putAccess( COMPLIANCE_ANALYTICS, defaultRestrictedLevel );

        putAccess( USER_MANAGER, defaultRestrictedLevel );
        putAccess( USER_EDITOR, defaultRestrictedLevel );
        putAccess( ROLE_PERMISSIONS, defaultRestrictedLevel );
        putAccess( USER_ID_CHANGE, defaultRestrictedLevel );
        putAccess( USER_ATTRIBUTES_CONFIGURATION, defaultRestrictedLevel );
        putAccess( USER_GROUP_LISTING, defaultRestrictedLevel );
        putAccess( USER_DATA_LOADER, defaultRestrictedLevel );
        putAccess( BULK_ROLE_UPDATE, defaultRestrictedLevel );
        putAccess( ACCOUNT_RECORD_MANAGEMENT, defaultRestrictedLevel );
        putAccess( MASS_EMAIL_SENDER, AccessLevel.NO_ACCESS ); // allowed only by SA
        putAccess( USER_GROUP_DATA_LOADER, defaultRestrictedLevel );

        // exam manager and related
        putAccess( EXAM_MANAGER, defaultRestrictedLevel );
        putAccess( EXAM_UTILITIES, defaultRestrictedLevel );
        putAccess( EXAM_CRITERIA_EDITOR, defaultRestrictedLevel );
        putAccess( QUESTION_EDITOR, defaultRestrictedLevel );
        putAccess( QUESTION_DATA_LOADER, defaultRestrictedLevel );
        putAccess( EXAM_CONFIGURATION, defaultRestrictedLevel );
        putAccess( ALLOW_THE_USER_TO_MODIFY_THE_EXAM_AFTER_THE_END_DATE, defaultRestrictedLevel );
        putAccess( EXAM_REVIEW, defaultRestrictedLevel );
        putAccess( TRAINING_COORDINATOR, defaultRestrictedLevel );
        putAccess( REVIEW_EXAM_PARTICIPANTS, AccessLevel.NO_ACCESS );

        // community manager and related
        putAccess( COMMUNITY_MANAGER, defaultRestrictedLevel );
        putAccess( COM_FORUM, defaultRestrictedLevel );
        putAccess( COM_CHAT, defaultRestrictedLevel );
        putAccess( COM_MESSAGE_BOARD, defaultRestrictedLevel );

        // reports
        putAccess( REPORT_MANAGER, defaultRestrictedLevel );
        putAccess( REPORT_CUSTOMIZER, defaultRestrictedLevel );
        putAccess( CUSTOMIZER_ADMIN, defaultRestrictedLevel );
        putAccess( ORGANIZATION_REPORTS, defaultRestrictedLevel );
        putAccess( COURSE_REPORTS, defaultRestrictedLevel );
        putAccess( EXAM_SURVEY_REPORTS, defaultRestrictedLevel );
        putAccess( SYSTEM_REPORTS, defaultRestrictedLevel );
        putAccess( PUBLISHED_CUSTOMIZER_REPORTS, defaultRestrictedLevel );
        putAccess( REPORT_WIZARD, defaultRestrictedLevel );
        putAccess( REPORT_SCHEDULER, defaultRestrictedLevel );
        putAccess( CERTIFICATION_REPORTS, defaultRestrictedLevel );

        // Stored as a plain number through setLevel, not as an ordinal, so getOrgLevelAccess
        // returns exactly 0 until a stored row changes it.
        setLevel( HIGHEST_ORGANIZATION_LEVEL_VISIBLE, 0 ); // assume most restrictive access level by default 0

        // System
        putAccess( SYSTEM_ADMINISTRATION, defaultRestrictedLevel );
        putAccess( PAGE_STATISTICS, defaultRestrictedLevel );
        putAccess( CONNECTION_STATISTICS, defaultRestrictedLevel );
        putAccess( CACHE_STATISTICS, defaultRestrictedLevel );
        putAccess( USER_SESSIONS, defaultRestrictedLevel );
        putAccess( ACCESS_VIOLATIONS, defaultRestrictedLevel );
        putAccess( SCREEN_LAYOUT_MANAGER, defaultRestrictedLevel );
        putAccess( HOME_PAGE_MANAGER, defaultRestrictedLevel );

        putAccess( SYSTEM_CONFIGURATION, defaultRestrictedLevel );
        putAccess( TX_STATISTICS, defaultRestrictedLevel );
        putAccess( BROADCAST_MESSENGER, defaultRestrictedLevel );
        putAccess( DATABASE_OBJECT_STATISTICS, defaultRestrictedLevel );
        putAccess( CONTENT_SERVER_CONFIGURATION, defaultRestrictedLevel );
        putAccess( SWITCH_USER, defaultRestrictedLevel );

        putAccess( CUSTOMIZATION_0, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_1, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_2, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_3, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_4, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_5, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_6, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_7, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_8, defaultRestrictedLevel );
        putAccess( CUSTOMIZATION_9, defaultRestrictedLevel );

        // ------------------------------------------------
        // misc. controls, settings, permissions

        setLevel( RO_LOOK_FEEL, UNLIMITED );
        // The settings from here on are 0/1 flags written with setLevel. The fixed UNLIMITED
        // entries apply to every role, while the defaultLevel entries grant only to the
        // administrator role.
        setLevel( RO_SHOW_LEARNING_GROUP_BIOS, UNLIMITED );
        setLevel( RO_REMINDERS, UNLIMITED );
        setLevel( RO_MODERATOR, defaultLevel );
        setLevel( RO_GLOBAL_REG_APPROVAL, defaultLevel );
        setLevel( RO_ADMIN_HELP, UNLIMITED );
        setLevel( RO_ORG_MAINTENANCE, defaultLevel );
        setLevel( RO_FILE_EDIT, UNLIMITED );

        setLevel( RO_DELETE_COURSE, defaultLevel );
        // Gives 10 for the administrator role and 0 for any other; getPrivilege returns this count
        // as is.
        setLevel( RO_PRIVILEGE_LEVEL, defaultPrivilege() );
        setLevel( RO_ENROLL_OVERRIDE, defaultLevel );
        setLevel( RO_NEW_MAIL_ATTACHMENT, defaultLevel );
        setLevel( RO_DELETE_USER, defaultLevel );
        setLevel( RO_ADD_USER, defaultLevel );
        setLevel( RO_ALLOW_PEOPLESOFT_FORMAT_UPLOAD ,RESTRICTED); // can be set in rolemanager
        setLevel( RO_IS_EXTERNAL_Q_APPROVER ,RESTRICTED); // can be set in rolemanager
        setLevel( RO_ALLOW_Q_APPROVAL_OVERRIDE, defaultLevel ); // can be set in rolemanager
        setLevel( RO_ALLOW_BULK_SESSION_STATUS_UPDATE, defaultLevel ); // can be set in rolemanager
        setLevel( RO_SORT_MODULES_BY_TITLE, RESTRICTED );
        setLevel( RO_SHOW_TOP_LEVEL_OBJECTS_ONLY, RESTRICTED );
        setLevel( RO_SHOW_TOKENS_TAB, RESTRICTED );
        setLevel( RO_ALLOW_TOKEN_MANUAL_ADJUSTMENT, RESTRICTED );
        setLevel( RO_USER_EDITOR_GROUPS, defaultLevel );
        setLevel( RO_IS_GLOBAL_EXTERNAL_TRAINING_APPROVER, RESTRICTED);// can be set in rolemanager

        // NO_ACCESS for every role at construction; only a stored row or a later call can open it.
        putAccess( WIKI_MENU, AccessLevel.NO_ACCESS ); 		

        putAccess(PAYMENT_MANAGER, defaultRestrictedLevel ) ;
        putAccess(PAYMENT_HISTORY, defaultRestrictedLevel ) ;
        putAccess(TOKEN_PACKAGES, defaultRestrictedLevel ) ;
        putAccess(ORGANIZATION_TOKEN_ACCOUNTS, defaultRestrictedLevel ) ;
        putAccess(TOKEN_ACCOUNT_DATA_LOADER, defaultRestrictedLevel ) ;
        putAccess(APPRAISAL_MANAGER, defaultRestrictedLevel ) ;
        // A plain 0 stored with setLevel, so isAllowed(MOBILE_EKP) is false until a stored row
        // raises it to 1 or more.
        setLevel(MOBILE_EKP,0);

    }

    /**
     * Stores the enum's ordinal, so the numbers written for these features depend on the
     * declaration order of AccessLevel. Reordering its constants would change both these defaults
     * and the meaning of rows already stored.
     */
    private final void putAccess( int featureId, AccessLevel level ) {
        securityLevels.put( featureId, level.ordinal() );
    }

    /**
     * A feature that was never defaulted, loaded or set reads as NO_ACCESS's ordinal, so an
     * unknown id fails every check whose threshold is above that ordinal.
     */
    public int getLevel( int featureId ) {
        Integer level = securityLevels.get( featureId );
        if( level == null ) {
            return AccessLevel.NO_ACCESS.ordinal();
        }
        return level;
    }

    /**
     * Lays the stored rows over the constructor defaults: a row replaces the default for its
     * feature, and features without rows keep their defaults. The steps run as load, clamp the org
     * level, fill in derived features that are still absent, then restrict, so the Bronze/Silver
     * restrictions override anything loaded. An SQLException from the query propagates after both
     * JDBC objects are closed.
     */
    final void loadAccess( Connection conn, FeatureSet featureSet ) throws SQLException {
        // The statement is closed in the outer finally even when binding or executing fails, and
        // the result set is closed in the inner finally before it.
        PreparedStatement locateAll = conn.prepareStatement( SQL_SELECT );
        try {
            locateAll.setString( 1, roleId );
            ResultSet rsAccess = locateAll.executeQuery();
            try {
                while( rsAccess.next() ) {
                    // Column 1 is the feature id and column 2 the level. Values go into the map as
                    // read, with no range check, so a stored -1 or any other number replaces the
                    // default unchanged.
                    int feature = rsAccess.getInt( 1 );
                    int level = rsAccess.getInt( 2 );
                    securityLevels.put( feature, level );
                }
            }
            finally {
                rsAccess.close();
            }
        }
        finally {
            locateAll.close();
        }

        // rectify permission inference by key enhancements ...
        if( getLevel( HIGHEST_ORGANIZATION_LEVEL_VISIBLE ) < 0 ) {
            securityLevels.put( HIGHEST_ORGANIZATION_LEVEL_VISIBLE, 0 );
        }


        // Testing get() for null tells "no entry" apart from a stored NO_ACCESS, so a row that
        // explicitly denies EXAM_GENERATOR is kept rather than replaced by EXAM_MANAGER's level.
        if( securityLevels.get(EXAM_GENERATOR) == null )
            securityLevels.put( EXAM_GENERATOR, getLevel( EXAM_MANAGER ) );

    if( securityLevels.get(APPRAISAL_SEARCH) == null )
           securityLevels.put( APPRAISAL_SEARCH, getLevel( DIRECT_APPRAISER_REVIEW ) );

    // With no stored row for USER_PAYMENTHISTORY, it takes whatever ACCOUNTS now holds, including
    // a level just loaded for ACCOUNTS.
    if( securityLevels.get(USER_PAYMENTHISTORY) == null )
           securityLevels.put( USER_PAYMENTHISTORY, getLevel( ACCOUNTS ) );

        // Runs after every loaded and derived value is in place, so a restricted feature ends at
        // NO_ACCESS even when its stored row grants more.
        applyFeatureRestrictions(featureSet);
    }

    /**
     * Restricts only SILVER and BRONZE roles; for other feature levels the four lists from
     * featureSet are never requested. It is called from both loadAccess and store, so a level
     * raised in memory for a restricted feature is forced back to NO_ACCESS before it is written.
     */
    private final void applyFeatureRestrictions(FeatureSet featureSet){

        if( this.featureLevel == FeatureLevel.SILVER || this.featureLevel == FeatureLevel.BRONZE ) {
            setRestrictions(featureSet.learnerOrientedFeatures());
            setRestrictions(featureSet.reviewFeatures());
            setRestrictions(featureSet.manageFeatures());
            setRestrictions(featureSet.customizationFeatures());
        }
    }

    /**
     * Restrictions run first, then ensureRelatedFeaturesSet, then the writes. Each map entry with
     * a level other than -1 is updated by role and feature id and inserted when no row matched.
     * Whether the writes commit together depends on the connection's auto-commit setting, which
     * the caller controls.
     */
    public final void store( Connection conn, FeatureSet featureSet ) throws SQLException {
        PreparedStatement updateAccess = conn.prepareStatement( SQL_UPDATE );
        try {
            PreparedStatement insertAccess = conn.prepareStatement( SQL_INSERT );
            applyFeatureRestrictions(featureSet);
            ensureRelatedFeaturesSet();
            try {
                // Only keys present in the map are written. A stored row for a feature that has no
                // map entry is left as it is, because this method never deletes rows.
                Iterator<Integer> iFeatures = securityLevels.keySet().iterator();
                while( iFeatures.hasNext() ) {
                    Integer featureId = iFeatures.next();
                    int level = securityLevels.get(featureId);
                    // Because of this check, setLevel(X, -1) followed by store writes nothing for
                    // X, and whatever row already exists for the role and X stays unchanged.
                    if( level != -1 ) {
                        // value or -1 represents "keep the default or existing value."
                        updateAccess.clearParameters();
                        updateAccess.setInt( 1,  level );
                        updateAccess.setString( 2, roleId );
                        updateAccess.setInt( 3, featureId );
                        int rowsUpdated = updateAccess.executeUpdate();
                        // A count of 0 means the table has no row for this role and feature yet,
                        // so the same level is inserted with the insert statement's parameter
                        // order.
                        if( rowsUpdated == 0 ) {
                            insertAccess.clearParameters();
                            insertAccess.setString( 1, roleId );
                            insertAccess.setInt( 2, featureId );
                            insertAccess.setInt( 3, level );
                            insertAccess.executeUpdate();
                        }
                    }

                }
            }
            finally {
                insertAccess.close();
            }
        }
        finally {
            updateAccess.close();
        }

    }
    // --------------------------------------------------------------------------
    // default values

    private final int defaultPrivilege() {
        // Returns MAX_PRIVILEGE_LEVEL (10) for the administrator role and 0 for any other; the
        // constructor stores it under RO_PRIVILEGE_LEVEL.
        return systemAdministrator() ? MAX_PRIVILEGE_LEVEL : 0; // a reasonable number.
    }

    /**
     * The numeric counterpart of defaultAccessLevel, used with setLevel: UNLIMITED (1) for the
     * administrator role, RESTRICTED (0) otherwise.
     */
    private final int defaultLevel() {
        return systemAdministrator() ? UNLIMITED : RESTRICTED;
    }

    private final AccessLevel defaultAccessLevel() {
        return systemAdministrator() ? AccessLevel.UNRESTRICTED : AccessLevel.NO_ACCESS;
    }

    /**
     * Depends only on the trimmed roleId. Because the default helpers call it during construction,
     * its answer fixes every administrator-dependent default of the instance.
     */
    public final boolean systemAdministrator() {
        return roleId.equalsIgnoreCase( "" );
    }

    /**
     * Sets the access level associated with this feature.
     * @param featureId
     * @param level
     */
    public final void setLevel( int featureId, int level ) {
        securityLevels.put( featureId, level );
    }

    /**
     * Sets a collection of restricted features.
     * @param features
     */
    public final void setRestrictions( List<Feature> features ) {
        Iterator<Feature> iFeatures = features.iterator();
        while( iFeatures.hasNext() ) {
            Feature feature = iFeatures.next();
            if( feature.getCode() <= 0 ) continue; // features without codes can never be activated or deactivated.

            if( featureLevel == FeatureLevel.SILVER && feature.getFeatureLevel() == FeatureLevel.GOLD ) {
                putAccess( feature.getCode(), AccessLevel.NO_ACCESS );
            }
            else if( (featureLevel == FeatureLevel.BRONZE) && feature.getFeatureLevel() != FeatureLevel.BRONZE ){
                putAccess(feature.getCode(), AccessLevel.NO_ACCESS);
            }
        }
    }

    /**
     * Returns the plain count stored with setLevel (10 or 0 by default), not an AccessLevel
     * ordinal.
     */
    public final int getPrivilege() {
        return getLevel( RO_PRIVILEGE_LEVEL );
    }

    /**
         * This method has the underlying business logic of determining the actual access.
         * @param featureId the unique numeric ID of the feature to check
         * @param minAllowableLevel the minimum number corresponding to the AccessLevel to expect. If access for the
         * feature is in a range lower than this, no access is allowed.
         */
        public boolean isPermissionGranted(int featureId, int minAllowableLevel) {
            return getLevel(featureId) >= minAllowableLevel;
        }

    /**
     * Used when a user only needs to see screens by invoking simple
     * get methods, but not has the authority to make changes to the data.  Read-accessible
     * menu items, however, may not always be accompanied by a writeable feature.
     */
    public boolean readable( int featureId ) {
        return isPermissionGranted( featureId, AccessLevel.READ_ONLY.ordinal() );
    }

    /**
     * Passes only for levels at or above UNRESTRICTED's ordinal, including plain numbers set that
     * high with setLevel.
     */
    public boolean writeable( int featureId ) {
        return isPermissionGranted( featureId, AccessLevel.UNRESTRICTED.ordinal() );
    }

    /**
     * Returns the plain level number: 0 by default, and never negative after loadAccess because of
     * its clamp.
     */
    public final int getOrgLevelAccess() {
        return getLevel( HIGHEST_ORGANIZATION_LEVEL_VISIBLE );
    }

    /**
     * A fixed threshold of 1 suits the 0/1 flags, where UNLIMITED passes and RESTRICTED fails. For
     * ordinal-valued features it compares against the number 1, whichever AccessLevel has that
     * ordinal.
     */
    public final boolean isAllowed(int featureId){
	    return getLevel(featureId) >= 1;
	}

    /**
     * Passes the stored number to AccessLevel.valueOf as is, including plain setLevel values such
     * as a privilege count or an organization level.
     */
    public AccessLevel getAccessLevel(int featureId) {
        return AccessLevel.valueOf(getLevel(featureId));
    }

    /**
     * Only raises levels, never lowers them: when the career development center is readable,
     * CERTIFICATIONS and TRAINING_PLAN are lifted to READ_ONLY if they are below it, and an
     * UNRESTRICTED value stays UNRESTRICTED. store calls this after applyFeatureRestrictions, so
     * it can lift a feature that the restrictions just set to NO_ACCESS, provided the career
     * development center itself is still readable.
     */
    public final void ensureRelatedFeaturesSet() {
        if( readable(CAREER_DEVELOPMENT_CENTER) ) {
            if( !readable(CERTIFICATIONS) ) {
                putAccess( CERTIFICATIONS, AccessLevel.READ_ONLY );
            }
            if( !readable(TRAINING_PLAN) )
                putAccess(TRAINING_PLAN, AccessLevel.READ_ONLY );
        }
    }

    /**
     * Changes only the in-memory name; store does not write it, so the change is lost unless the
     * caller saves it elsewhere.
     */
    public final void setRoleName (String inRoleName) {
        this.roleName = inRoleName ;
        }

    public final String getRoleName() { return roleName ; }
}
