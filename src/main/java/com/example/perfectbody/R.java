package com.example.perfectbody;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034255;
        public static int purple_500 = 2131034256;
        public static int purple_700 = 2131034257;
        public static int teal_200 = 2131034270;
        public static int teal_700 = 2131034271;
        public static int white = 2131034276;

        private color() {
        }
    }

    private R() {
    }

    public static final class drawable {
        public static int banner_ai_trainer = 2131165268;
        public static int banner_community = 2131165269;
        public static int banner_dashboard_hero = 2131165270;
        public static int banner_drawer_header = 2131165271;
        public static int banner_lab_analysis = 2131165272;
        public static int banner_nutrition_card = 2131165273;
        public static int banner_periodization = 2131165274;
        public static int banner_progress_card = 2131165275;
        public static int banner_quick_actions = 2131165276;
        public static int banner_quote_card = 2131165277;
        public static int banner_water_card = 2131165278;
        public static int banner_workout_card = 2131165279;
        public static int exercise_arnold_press = 2131165323;
        public static int exercise_barbell_bench = 2131165324;
        public static int exercise_barbell_lunge = 2131165325;
        public static int exercise_barbell_row = 2131165326;
        public static int exercise_bench_dips = 2131165327;
        public static int exercise_bench_female = 2131165328;
        public static int exercise_bench_press = 2131165329;
        public static int exercise_bicep_curl = 2131165330;
        public static int exercise_bicep_curl_female = 2131165331;
        public static int exercise_bicycle_crunch = 2131165332;
        public static int exercise_bulgarian_split = 2131165333;
        public static int exercise_cable_crossover = 2131165334;
        public static int exercise_cable_crunch = 2131165335;
        public static int exercise_cable_kickback = 2131165336;
        public static int exercise_cable_kickback_female = 2131165337;
        public static int exercise_cable_lateral = 2131165338;
        public static int exercise_cable_pullover = 2131165339;
        public static int exercise_calf_raise = 2131165340;
        public static int exercise_chair_dips = 2131165341;
        public static int exercise_chin_up = 2131165342;
        public static int exercise_close_grip_press = 2131165343;
        public static int exercise_close_pulldown = 2131165344;
        public static int exercise_concentration_curl = 2131165345;
        public static int exercise_crunch = 2131165346;
        public static int exercise_crunch_female = 2131165347;
        public static int exercise_db_bicep_curl = 2131165348;
        public static int exercise_db_shrugs = 2131165349;
        public static int exercise_db_upright_row = 2131165350;
        public static int exercise_deadlift = 2131165351;
        public static int exercise_deadlift_female = 2131165352;
        public static int exercise_decline_bench = 2131165353;
        public static int exercise_decline_pushup = 2131165354;
        public static int exercise_dips = 2131165355;
        public static int exercise_dumbbell_fly = 2131165356;
        public static int exercise_dumbbell_row = 2131165357;
        public static int exercise_french_press = 2131165358;
        public static int exercise_front_raise = 2131165359;
        public static int exercise_front_squat = 2131165360;
        public static int exercise_glute_bridge_female = 2131165361;
        public static int exercise_hack_squat = 2131165362;
        public static int exercise_hammer_curl = 2131165363;
        public static int exercise_hammer_press = 2131165364;
        public static int exercise_hammer_row = 2131165365;
        public static int exercise_hanging_leg_raise = 2131165366;
        public static int exercise_hip_abduction = 2131165367;
        public static int exercise_hip_thrust = 2131165368;
        public static int exercise_hip_thrust_female = 2131165369;
        public static int exercise_home_burpee = 2131165370;
        public static int exercise_home_glute_bridge = 2131165371;
        public static int exercise_home_lunge = 2131165372;
        public static int exercise_home_mountain = 2131165373;
        public static int exercise_home_plank = 2131165374;
        public static int exercise_home_pushup = 2131165375;
        public static int exercise_home_squat = 2131165376;
        public static int exercise_hyperextension = 2131165377;
        public static int exercise_incline_db_press = 2131165378;
        public static int exercise_incline_press = 2131165379;
        public static int exercise_kickback = 2131165380;
        public static int exercise_lat_pulldown = 2131165381;
        public static int exercise_lat_pulldown_female = 2131165382;
        public static int exercise_lateral_raise = 2131165383;
        public static int exercise_lateral_raise_female = 2131165384;
        public static int exercise_leg_curl = 2131165385;
        public static int exercise_leg_extension = 2131165386;
        public static int exercise_leg_press = 2131165387;
        public static int exercise_low_cable_cross = 2131165388;
        public static int exercise_lunge = 2131165389;
        public static int exercise_lunge_female = 2131165390;
        public static int exercise_lying_leg_raise = 2131165391;
        public static int exercise_machine_press = 2131165392;
        public static int exercise_military_press = 2131165393;
        public static int exercise_neutral_pullup = 2131165394;
        public static int exercise_overhead_ext = 2131165395;
        public static int exercise_overhead_press = 2131165396;
        public static int exercise_peck_deck = 2131165397;
        public static int exercise_plank = 2131165398;
        public static int exercise_plank_female = 2131165399;
        public static int exercise_preacher_curl = 2131165400;
        public static int exercise_pullover = 2131165401;
        public static int exercise_pullup = 2131165402;
        public static int exercise_pushup = 2131165403;
        public static int exercise_rear_delt_db = 2131165404;
        public static int exercise_rear_delt_fly = 2131165405;
        public static int exercise_reverse_pushdown = 2131165406;
        public static int exercise_romanian_dl = 2131165407;
        public static int exercise_romanian_dl_female = 2131165408;
        public static int exercise_rope_pushdown = 2131165409;
        public static int exercise_russian_twist = 2131165410;
        public static int exercise_seated_db_press = 2131165411;
        public static int exercise_seated_extension = 2131165412;
        public static int exercise_seated_leg_curl = 2131165413;
        public static int exercise_seated_row = 2131165414;
        public static int exercise_shoulder_press_female = 2131165415;
        public static int exercise_shrugs = 2131165416;
        public static int exercise_side_plank = 2131165417;
        public static int exercise_skull_crusher = 2131165418;
        public static int exercise_smith_bench = 2131165419;
        public static int exercise_smith_squat = 2131165420;
        public static int exercise_squat = 2131165421;
        public static int exercise_squat_female = 2131165422;
        public static int exercise_stiff_leg_dl = 2131165423;
        public static int exercise_straight_pulldown = 2131165424;
        public static int exercise_sumo_squat = 2131165425;
        public static int exercise_t_bar_row = 2131165426;
        public static int exercise_toes_to_bar = 2131165427;
        public static int exercise_tricep_dips = 2131165428;
        public static int exercise_tricep_female = 2131165429;
        public static int exercise_tricep_pushdown = 2131165430;
        public static int exercise_upright_row = 2131165431;
        public static int exercise_vacuum = 2131165432;
        public static int exercise_walking_lunge = 2131165433;
        public static int exercise_wall_sit = 2131165434;
        public static int ic_ai_assistant = 2131165437;
        public static int ic_barcode_scanner = 2131165438;
        public static int ic_camera_progress = 2131165445;
        public static int ic_challenge_fire = 2131165446;
        public static int ic_health_heart = 2131165447;
        public static int ic_launcher_background = 2131165448;
        public static int ic_launcher_foreground = 2131165449;
        public static int ic_leaderboard = 2131165450;
        public static int ic_meal_plan = 2131165451;
        public static int ic_nutrition = 2131165453;
        public static int ic_profile_avatar = 2131165454;
        public static int ic_pullup_bar = 2131165455;
        public static int ic_settings_gear = 2131165456;
        public static int ic_social_community = 2131165457;
        public static int ic_trophy_bronze = 2131165458;
        public static int ic_trophy_gold = 2131165459;
        public static int ic_trophy_silver = 2131165460;
        public static int ic_voice_coach = 2131165461;
        public static int ic_workout_plan = 2131165462;
        public static int ic_xp_star = 2131165463;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Theme_PerfectBodySimple = 2131755309;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int file_paths = 2131886083;

        private xml() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int gcm_defaultSenderId = 2131689621;
        public static int google_api_key = 2131689622;
        public static int google_app_id = 2131689623;
        public static int google_crash_reporting_api_key = 2131689624;
        public static int google_storage_bucket = 2131689625;
        public static int project_id = 2131689667;

        private string() {
        }
    }
}
