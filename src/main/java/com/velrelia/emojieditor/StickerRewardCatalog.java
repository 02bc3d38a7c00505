/*
 * Keeps four fixed tables of string identifiers. Each is built by an array initializer when the
 * class is first initialized and is exposed both as a public static field and through a matching
 * static getter. No method here searches, filters or checks the ids; the class only stores them
 * and hands them out. Each getter returns the very array its field holds, so a write to an
 * element, or a new array assigned to the field, is what every later reader sees. Across the four
 * tables each identifier from reward1 to reward1223 appears exactly once, and no sticker
 * identifier sits in more than one table.
 */
package com.velrelia.emojieditor;

/**
 * Only static members are declared, so the implicit public no-argument constructor makes an object
 * with no state of its own. The four initializers run in the order written, but none reads another
 * field, so reordering the declarations would not change any array's contents. The fields are
 * neither final nor private, so any code that can see the class can replace or edit the tables.
 * Those changes last as long as the class stays loaded, and every reader of the same loaded class
 * shares them.
 */
public class StickerRewardCatalog {

    /**
     * Holds 264 entries, reward531 through reward794 in ascending numeric order with no gap. Index
     * i therefore holds "reward" followed by 531 + i: index 0 is "reward531", index 100 is
     * "reward631" and the last index, 263, is "reward794". This run sits between reward530, the
     * end of the fourth run in stickerIds, and reward795, where stickerIds resumes. Assigning a
     * new array to this field changes what getSecondaryRewardIds returns from then on, while an
     * array a caller obtained earlier keeps its old contents.
     */
    public static String[] secondaryRewardIds = { "reward531","reward532", "reward533", "reward534", "reward535",
            "reward536", "reward537", "reward538", "reward539", "reward540", "reward541", "reward542", "reward543", "reward544", "reward545",
            "reward546", "reward547", "reward548", "reward549", "reward550", "reward551", "reward552", "reward553", "reward554", "reward555",
            "reward556", "reward557", "reward558", "reward559", "reward560", "reward561", "reward562", "reward563", "reward564", "reward565",
            "reward566", "reward567", "reward568", "reward569", "reward570", "reward571", "reward572", "reward573", "reward574", "reward575",
            "reward576", "reward577", "reward578", "reward579", "reward580", "reward581", "reward582", "reward583", "reward584", "reward585",
            "reward586", "reward587", "reward588", "reward589", "reward590", "reward591", "reward592", "reward593", "reward594", "reward595",
            "reward596", "reward597", "reward598", "reward599", "reward600",

            "reward601", "reward602", "reward603", "reward604", "reward605",
            "reward606", "reward607", "reward608", "reward609", "reward610", "reward611", "reward612", "reward613", "reward614", "reward615",
            "reward616", "reward617", "reward618", "reward619", "reward620", "reward621", "reward622", "reward623", "reward624", "reward625",
            "reward626", "reward627", "reward628", "reward629", "reward630", "reward631", "reward632", "reward633", "reward634", "reward635",
            "reward636", "reward637", "reward638", "reward639", "reward640", "reward641", "reward642", "reward643", "reward644", "reward645",
            "reward646", "reward647", "reward648", "reward649", "reward650", "reward651", "reward652", "reward653", "reward654", "reward655",
            "reward656", "reward657", "reward658", "reward659", "reward660", "reward661", "reward662", "reward663", "reward664", "reward665",
            "reward666", "reward667", "reward668", "reward669", "reward670",

            "reward671", "reward672", "reward673", "reward674", "reward675",
            "reward676", "reward677", "reward678", "reward679", "reward680", "reward681", "reward682", "reward683", "reward684", "reward685",
            "reward686", "reward687", "reward688", "reward689", "reward690", "reward691", "reward692", "reward693", "reward694", "reward695",
            "reward696", "reward697", "reward698", "reward699", "reward700", "reward701", "reward702", "reward703", "reward704", "reward705",
            "reward706", "reward707", "reward708", "reward709", "reward710", "reward711", "reward712", "reward713", "reward714", "reward715",
            "reward716", "reward717", "reward718", "reward719", "reward720", "reward721", "reward722", "reward723", "reward724", "reward725",
            "reward726", "reward727", "reward728", "reward729", "reward730", "reward731", "reward732", "reward733", "reward734", "reward735",
            "reward736", "reward737", "reward738", "reward739", "reward740",
            "reward741", "reward742", "reward743", "reward744", "reward745", "reward746", "reward747", "reward748", "reward749", "reward750",
            "reward751", "reward752", "reward753", "reward754", "reward755", "reward756", "reward757", "reward758", "reward759", "reward760",
            "reward761", "reward762", "reward763", "reward764", "reward765", "reward766", "reward767", "reward768", "reward769", "reward770",
            "reward771", "reward772", "reward773", "reward774", "reward775", "reward776", "reward777", "reward778", "reward779", "reward780",
            "reward781", "reward782", "reward783", "reward784", "reward785", "reward786", "reward787", "reward788", "reward789", "reward790",
            "reward791", "reward792", "reward793", "reward794"
    };

    /**
     * Holds 72 entries in two runs of 36 with different prefixes: indices 0 to 35 are sticker246
     * through sticker281, and indices 36 to 71 are reward222 through reward257. So bonusIds[35] is
     * "sticker281" and bonusIds[36] is "reward222", and code walking this array cannot infer the
     * prefix of later entries from an earlier one. The sticker run fills exactly the numbers that
     * stickerIds skips between sticker245 and sticker282. The reward run fills the numbers
     * stickerIds skips between reward221 and reward258.
     */
    public static String[] bonusIds = { "sticker246", "sticker247",
            "sticker248", "sticker249", "sticker250", "sticker251", "sticker252", "sticker253", "sticker254", "sticker255", "sticker256",
            "sticker257", "sticker258", "sticker259", "sticker260", "sticker261", "sticker262", "sticker263", "sticker264", "sticker265",
            "sticker266", "sticker267", "sticker268", "sticker269", "sticker270", "sticker271", "sticker272", "sticker273", "sticker274",
            "sticker275", "sticker276", "sticker277", "sticker278", "sticker279",  "sticker280", "sticker281",

            "reward222", "reward223", "reward224",
            "reward225", "reward226", "reward227", "reward228", "reward229", "reward230", "reward231", "reward232", "reward233", "reward234",
            "reward235", "reward236", "reward237", "reward238", "reward239",
            "reward240", "reward241", "reward242", "reward243", "reward244", "reward245", "reward246", "reward247", "reward248", "reward249",
            "reward250", "reward251", "reward252", "reward253", "reward254", "reward255", "reward256", "reward257"

    };

    /**
     * The smallest table: 39 entries from reward1 to reward39 with no gap, so index i holds
     * "reward" followed by i + 1 and rewardIds[38] is "reward39". It is the only table that is one
     * run with a single prefix starting at number 1. The next number, reward40, is not here but
     * opens the third run of stickerIds. Extending this list upward would therefore put an
     * identifier in two tables unless that entry were taken out of stickerIds as well.
     */
    public static String[] rewardIds = { "reward1", "reward2",
            "reward3", "reward4", "reward5", "reward6", "reward7", "reward8", "reward9",
            "reward10", "reward11", "reward12", "reward13", "reward14", "reward15", "reward16", "reward17", "reward18", "reward19",
            "reward20", "reward21", "reward22", "reward23", "reward24", "reward25", "reward26", "reward27", "reward28", "reward29",
            "reward30", "reward31", "reward32", "reward33", "reward34", "reward35", "reward36", "reward37", "reward38", "reward39"
    };

    /**
     * The largest table, 1326 entries laid out as five runs in this order. The first holds 244
     * sticker ids between sticker1 and sticker245 at indices 0 to 243. Then come sticker282 to
     * sticker479 at 244 to 441, reward40 to reward221 at 442 to 623, reward258 to reward530 at 624
     * to 896, and reward795 to reward1223 at 897 to 1325. An index cannot be derived from an id's
     * number with a single offset: stickerIds[442] is "reward40", not a sticker. Inserting into an
     * earlier run shifts the index of every entry after it.
     */
    public static String[] stickerIds = { "sticker1", "sticker2",
            "sticker3", "sticker4", "sticker5", "sticker6", "sticker7", "sticker8", "sticker9", "sticker11", "sticker12", "sticker13",
            "sticker14", "sticker15", "sticker16", "sticker17", "sticker18", "sticker19", "sticker20", "sticker21", "sticker22",
            "sticker23", "sticker24", "sticker25", "sticker26", "sticker27", "sticker28", "sticker29", "sticker30", "sticker31",
            "sticker32", "sticker33", "sticker34", "sticker35", "sticker36", "sticker37", "sticker38", "sticker39", "sticker40",
            "sticker41", "sticker42", "sticker43", "sticker44", "sticker45", "sticker46", "sticker47", "sticker48", "sticker49",
            "sticker50", "sticker51", "sticker52", "sticker53", "sticker54", "sticker55", "sticker56", "sticker57", "sticker58",
            "sticker59", "sticker60", "sticker61", "sticker62", "sticker63", "sticker64", "sticker65", "sticker66", "sticker67",
            "sticker68", "sticker69", "sticker70", "sticker71", "sticker72", "sticker73", "sticker74", "sticker75", "sticker76",
            "sticker77", "sticker78", "sticker79", "sticker80", "sticker81", "sticker82", "sticker83", "sticker84", "sticker85",
            "sticker86", "sticker87", "sticker88", "sticker89", "sticker90", "sticker91", "sticker92", "sticker93", "sticker94",
            "sticker95", "sticker96", "sticker97", "sticker98", "sticker99", "sticker100", "sticker101", "sticker102", "sticker103",
            "sticker104", "sticker105", "sticker106", "sticker107", "sticker108", "sticker109", "sticker110", "sticker111",
            "sticker112", "sticker113", "sticker114", "sticker115", "sticker116", "sticker117", "sticker118", "sticker119", "sticker120",
            "sticker121", "sticker122", "sticker123", "sticker124", "sticker125", "sticker126", "sticker127", "sticker128", "sticker129",
            "sticker130", "sticker131", "sticker132", "sticker133", "sticker134", "sticker135", "sticker136", "sticker137", "sticker138",
            "sticker139", "sticker140", "sticker141", "sticker142", "sticker143", "sticker144", "sticker145", "sticker146", "sticker147",
            "sticker148", "sticker149", "sticker150", "sticker151", "sticker152", "sticker153", "sticker154", "sticker155", "sticker156",
            "sticker157", "sticker158", "sticker159", "sticker160", "sticker161", "sticker162", "sticker163", "sticker164", "sticker165",
            "sticker166", "sticker167", "sticker168", "sticker169", "sticker170", "sticker171", "sticker172", "sticker173", "sticker174",
            "sticker175", "sticker176", "sticker177", "sticker178", "sticker179", "sticker180", "sticker181", "sticker182", "sticker183",
            "sticker184", "sticker185", "sticker186", "sticker187", "sticker188", "sticker189", "sticker190", "sticker191", "sticker192",
            "sticker193", "sticker194", "sticker195", "sticker196", "sticker197", "sticker198", "sticker199", "sticker200", "sticker201",
            "sticker202", "sticker203", "sticker204", "sticker205", "sticker206", "sticker207", "sticker208", "sticker209", "sticker210",
            "sticker211", "sticker212", "sticker213", "sticker214", "sticker215", "sticker216", "sticker217", "sticker218", "sticker219",
            "sticker220", "sticker221", "sticker222", "sticker223", "sticker224", "sticker225", "sticker226", "sticker227", "sticker228",
            "sticker229", "sticker230", "sticker231", "sticker232", "sticker233", "sticker234", "sticker235", "sticker236", "sticker237",
            "sticker238", "sticker239", "sticker240", "sticker241", "sticker242", "sticker243", "sticker244", "sticker245",

            "sticker282", "sticker283",
            "sticker284", "sticker285", "sticker286", "sticker287", "sticker288", "sticker289", "sticker290", "sticker291", "sticker292",
            "sticker293", "sticker294", "sticker295", "sticker296", "sticker297", "sticker298", "sticker299", "sticker300", "sticker301",
            "sticker302", "sticker303", "sticker304", "sticker305", "sticker306", "sticker307", "sticker308", "sticker309", "sticker310",
            "sticker311", "sticker312", "sticker313", "sticker314", "sticker315", "sticker316", "sticker317", "sticker318", "sticker319",
            "sticker320", "sticker321", "sticker322", "sticker323", "sticker324", "sticker325", "sticker326", "sticker327", "sticker328",
            "sticker329", "sticker330", "sticker331", "sticker332", "sticker333", "sticker334", "sticker335", "sticker336", "sticker337",
            "sticker338", "sticker339", "sticker340", "sticker341", "sticker342", "sticker343", "sticker344", "sticker345", "sticker346",
            "sticker347", "sticker348", "sticker349", "sticker350", "sticker351", "sticker352", "sticker353", "sticker354", "sticker355",
            "sticker356", "sticker357", "sticker358", "sticker359", "sticker360", "sticker361", "sticker362", "sticker363", "sticker364",
            "sticker365", "sticker366", "sticker367", "sticker368", "sticker369", "sticker370", "sticker371", "sticker372", "sticker373",
            "sticker374", "sticker375", "sticker376", "sticker377", "sticker378", "sticker379", "sticker380", "sticker381", "sticker382",
            "sticker383", "sticker384", "sticker385", "sticker386", "sticker387", "sticker388", "sticker389", "sticker390", "sticker391",
            "sticker392", "sticker393", "sticker394", "sticker395", "sticker396", "sticker397", "sticker398", "sticker399", "sticker400",
            "sticker401", "sticker402", "sticker403", "sticker404", "sticker405", "sticker406", "sticker407", "sticker408", "sticker409",
            "sticker410", "sticker411", "sticker412", "sticker413", "sticker414", "sticker415", "sticker416", "sticker417", "sticker418",
            "sticker419", "sticker420", "sticker421", "sticker422", "sticker423", "sticker424", "sticker425", "sticker426", "sticker427",
            "sticker428", "sticker429", "sticker430", "sticker431", "sticker432", "sticker433", "sticker434", "sticker435", "sticker436",
            "sticker437", "sticker438", "sticker439", "sticker440", "sticker441", "sticker442", "sticker443", "sticker444", "sticker445",
            "sticker446", "sticker447", "sticker448", "sticker449", "sticker450", "sticker451", "sticker452", "sticker453", "sticker454",
            "sticker455", "sticker456", "sticker457", "sticker458", "sticker459", "sticker460", "sticker461", "sticker462", "sticker463",
            "sticker464", "sticker465", "sticker466", "sticker467", "sticker468", "sticker469", "sticker470", "sticker471", "sticker472",
            "sticker473", "sticker474", "sticker475", "sticker476", "sticker477", "sticker478", "sticker479",

            "reward40", "reward41", "reward42", "reward43", "reward44", "reward45", "reward46", "reward47", "reward48", "reward49",
            "reward50", "reward51", "reward52", "reward53", "reward54", "reward55", "reward56", "reward57", "reward58", "reward59",
            "reward60", "reward61", "reward62", "reward63", "reward64", "reward65", "reward66", "reward67", "reward68", "reward69",
            "reward70", "reward71", "reward72", "reward73", "reward74", "reward75", "reward76", "reward77", "reward78", "reward79",
            "reward80", "reward81", "reward82", "reward83", "reward84", "reward85", "reward86", "reward87", "reward88", "reward89",
            "reward90", "reward91", "reward92", "reward93", "reward94", "reward95", "reward96", "reward97", "reward98", "reward99",
            "reward100", "reward101", "reward102", "reward103", "reward104", "reward105", "reward106", "reward107", "reward108",
            "reward109", "reward110", "reward111", "reward112", "reward113", "reward114", "reward115", "reward116", "reward117",
            "reward118", "reward119", "reward120", "reward121", "reward122", "reward123", "reward124", "reward125", "reward126",
            "reward127", "reward128", "reward129", "reward130", "reward131", "reward132", "reward133", "reward134", "reward135",
            "reward136", "reward137", "reward138", "reward139", "reward140", "reward141", "reward142", "reward143", "reward144",
            "reward145", "reward146", "reward147", "reward148", "reward149", "reward150", "reward151", "reward152", "reward153",
            "reward154", "reward155", "reward156", "reward157", "reward158", "reward159", "reward160", "reward161", "reward162",
            "reward163", "reward164", "reward165", "reward166", "reward167", "reward168", "reward169", "reward170", "reward171",
            "reward172", "reward173", "reward174", "reward175", "reward176", "reward177", "reward178", "reward179", "reward180",
            "reward181", "reward182", "reward183", "reward184", "reward185", "reward186", "reward187", "reward188", "reward189",
            "reward190", "reward191", "reward192", "reward193", "reward194", "reward195", "reward196", "reward197", "reward198",
            "reward199", "reward200", "reward201", "reward202", "reward203", "reward204", "reward205", "reward206", "reward207",
            "reward208", "reward209", "reward210", "reward211", "reward212", "reward213", "reward214", "reward215", "reward216",
            "reward217", "reward218", "reward219", "reward220", "reward221",

            "reward258", "reward259", "reward260", "reward261", "reward262", "reward263", "reward264", "reward265",
            "reward266", "reward267", "reward268",
            "reward269", "reward270", "reward271", "reward272", "reward273", "reward274", "reward275", "reward276", "reward277",
            "reward278", "reward279", "reward280", "reward281", "reward282", "reward283", "reward284",
            "reward285", "reward286", "reward287", "reward288", "reward289", "reward290", "reward291", "reward292", "reward293",
            "reward294", "reward295",
            "reward296", "reward297", "reward298", "reward299", "reward300", "reward301", "reward302", "reward303", "reward304",
            "reward305", "reward306", "reward307", "reward308", "reward309", "reward310", "reward311", "reward312", "reward313",
            "reward314", "reward315", "reward316", "reward317", "reward318", "reward319", "reward320", "reward321", "reward322",
            "reward323", "reward324", "reward325", "reward326", "reward327", "reward328", "reward329", "reward330",
            "reward331", "reward332", "reward333", "reward334", "reward335", "reward336", "reward337", "reward338", "reward339",
            "reward340", "reward341", "reward342", "reward343", "reward344", "reward345", "reward346", "reward347", "reward348",
            "reward349", "reward350", "reward351", "reward352", "reward353", "reward354", "reward355", "reward356", "reward357",
            "reward358", "reward359", "reward360", "reward361", "reward362", "reward363", "reward364", "reward365", "reward366",
            "reward367", "reward368", "reward369", "reward370", "reward371", "reward372", "reward373", "reward374", "reward375",
            "reward376", "reward377", "reward378", "reward379", "reward380", "reward381", "reward382", "reward383", "reward384",
            "reward385", "reward386", "reward387", "reward388", "reward389", "reward390", "reward391", "reward392", "reward393",
            "reward394", "reward395", "reward396", "reward397", "reward398", "reward399", "reward400",

            "reward401", "reward402",
            "reward403", "reward404", "reward405", "reward406", "reward407", "reward408", "reward409", "reward410", "reward411",
            "reward412", "reward413", "reward414", "reward415", "reward416", "reward417", "reward418", "reward419", "reward420",
            "reward421", "reward422", "reward423", "reward424", "reward425", "reward426", "reward427", "reward428", "reward429",
            "reward430", "reward431", "reward432", "reward433", "reward434", "reward435", "reward436", "reward437", "reward438",
            "reward439", "reward440", "reward441", "reward442", "reward443", "reward444", "reward445", "reward446", "reward447",
            "reward448", "reward449", "reward450", "reward451", "reward452", "reward453", "reward454", "reward455", "reward456",
            "reward457", "reward458", "reward459", "reward460", "reward461", "reward462", "reward463", "reward464", "reward465",
            "reward466", "reward467", "reward468", "reward469", "reward470",

            "reward471", "reward472", "reward473", "reward474", "reward475",
            "reward476", "reward477", "reward478", "reward479", "reward480", "reward481", "reward482", "reward483", "reward484", "reward485",
            "reward486", "reward487", "reward488", "reward489", "reward490", "reward491", "reward492", "reward493", "reward494", "reward495",
            "reward496", "reward497", "reward498", "reward499", "reward500", "reward501", "reward502", "reward503", "reward504", "reward505",
            "reward506", "reward507", "reward508", "reward509", "reward510", "reward511", "reward512", "reward513", "reward514", "reward515",
            "reward516", "reward517", "reward518", "reward519", "reward520", "reward521", "reward522", "reward523", "reward524", "reward525",
            "reward526", "reward527", "reward528", "reward529", "reward530",

            "reward795", "reward796", "reward797", "reward798", "reward799", "reward800",
            "reward801", "reward802", "reward803", "reward804", "reward805", "reward806", "reward807", "reward808", "reward809", "reward810",
            "reward811", "reward812", "reward813", "reward814", "reward815", "reward816", "reward817", "reward818", "reward819", "reward820",
            "reward821", "reward822", "reward823", "reward824", "reward825", "reward826", "reward827", "reward828", "reward829", "reward830",
            "reward831", "reward832", "reward833", "reward834", "reward835", "reward836", "reward837", "reward838", "reward839", "reward840",
            "reward841", "reward842", "reward843", "reward844", "reward845", "reward846", "reward847", "reward848", "reward849", "reward850",
            "reward851", "reward852", "reward853", "reward854", "reward855", "reward856", "reward857", "reward858", "reward859", "reward860",
            "reward861", "reward862", "reward863", "reward864", "reward865", "reward866", "reward867", "reward868", "reward869", "reward870",
            "reward871", "reward872", "reward873", "reward874", "reward875", "reward876", "reward877", "reward878", "reward879", "reward880",
            "reward881", "reward882", "reward883", "reward884", "reward885", "reward886", "reward887", "reward888", "reward889", "reward890",
            "reward891", "reward892", "reward893", "reward894", "reward895", "reward896", "reward897", "reward898", "reward899", "reward900",
            "reward901", "reward902", "reward903", "reward904", "reward905", "reward906", "reward907", "reward908", "reward909", "reward910",
            "reward911", "reward912", "reward913", "reward914", "reward915", "reward916", "reward917", "reward918", "reward919", "reward920",
            "reward921", "reward922", "reward923", "reward924", "reward925", "reward926", "reward927", "reward928", "reward929", "reward930",
            "reward931", "reward932", "reward933", "reward934", "reward935", "reward936", "reward937", "reward938", "reward939", "reward940",
            "reward941", "reward942", "reward943", "reward944", "reward945", "reward946", "reward947", "reward948", "reward949", "reward950",
            "reward951", "reward952", "reward953", "reward954", "reward955", "reward956", "reward957", "reward958", "reward959", "reward960",
            "reward961", "reward962", "reward963", "reward964", "reward965", "reward966", "reward967", "reward968", "reward969", "reward970",
            "reward971", "reward972", "reward973", "reward974", "reward975", "reward976", "reward977", "reward978", "reward979", "reward980",
            "reward981", "reward982", "reward983", "reward984", "reward985", "reward986", "reward987", "reward988", "reward989", "reward990",
            "reward991", "reward992", "reward993", "reward994", "reward995", "reward996", "reward997", "reward998", "reward999", "reward1000",
            "reward1001", "reward1002", "reward1003", "reward1004", "reward1005", "reward1006", "reward1007", "reward1008", "reward1009",
            "reward1010", "reward1011", "reward1012", "reward1013", "reward1014", "reward1015", "reward1016", "reward1017", "reward1018",
            "reward1019", "reward1020", "reward1021", "reward1022", "reward1023", "reward1024", "reward1025", "reward1026", "reward1027",
            "reward1028", "reward1029", "reward1030", "reward1031", "reward1032", "reward1033", "reward1034", "reward1035", "reward1036",
            "reward1037", "reward1038", "reward1039", "reward1040", "reward1041", "reward1042", "reward1043", "reward1044", "reward1045",
            "reward1046", "reward1047", "reward1048", "reward1049", "reward1050", "reward1051", "reward1052", "reward1053", "reward1054",
            "reward1055", "reward1056", "reward1057", "reward1058", "reward1059", "reward1060", "reward1061", "reward1062", "reward1063",
            "reward1064", "reward1065", "reward1066", "reward1067", "reward1068", "reward1069", "reward1070", "reward1071", "reward1072",
            "reward1073", "reward1074", "reward1075", "reward1076", "reward1077", "reward1078", "reward1079", "reward1080", "reward1081",
            "reward1082", "reward1083", "reward1084", "reward1085", "reward1086", "reward1087", "reward1088", "reward1089", "reward1090",
            "reward1091", "reward1092", "reward1093", "reward1094", "reward1095", "reward1096", "reward1097", "reward1098", "reward1099",
            "reward1100", "reward1101", "reward1102", "reward1103", "reward1104", "reward1105", "reward1106", "reward1107", "reward1108",
            "reward1109", "reward1110", "reward1111", "reward1112", "reward1113", "reward1114", "reward1115", "reward1116", "reward1117",
            "reward1118", "reward1119", "reward1120", "reward1121", "reward1122", "reward1123", "reward1124", "reward1125", "reward1126",
            "reward1127", "reward1128", "reward1129", "reward1130", "reward1131", "reward1132", "reward1133", "reward1134", "reward1135",
            "reward1136", "reward1137", "reward1138", "reward1139", "reward1140", "reward1141", "reward1142", "reward1143", "reward1144",
            "reward1145", "reward1146", "reward1147", "reward1148", "reward1149", "reward1150", "reward1151", "reward1152", "reward1153",
            "reward1154", "reward1155", "reward1156", "reward1157", "reward1158", "reward1159", "reward1160", "reward1161", "reward1162",
            "reward1163", "reward1164", "reward1165", "reward1166", "reward1167", "reward1168", "reward1169", "reward1170", "reward1171",
            "reward1172", "reward1173", "reward1174", "reward1175", "reward1176", "reward1177", "reward1178", "reward1179", "reward1180",
            "reward1181", "reward1182", "reward1183", "reward1184", "reward1185", "reward1186", "reward1187", "reward1188", "reward1189",
            "reward1190", "reward1191", "reward1192", "reward1193", "reward1194", "reward1195", "reward1196", "reward1197", "reward1198",
            "reward1199", "reward1200", "reward1201", "reward1202", "reward1203", "reward1204", "reward1205", "reward1206", "reward1207",
            "reward1208", "reward1209", "reward1210", "reward1211", "reward1212", "reward1213", "reward1214", "reward1215", "reward1216",
            "reward1217", "reward1218", "reward1219", "reward1220", "reward1221", "reward1222", "reward1223"

    };

    /**
     * Returns the array object held in secondaryRewardIds itself, not a copy, so calling this and
     * reading the field directly give the same reference. Setting an element of the result, for
     * example result[0] = "x", changes what the field and every later call see. If some code has
     * assigned null to the field, this returns null rather than an empty array.
     */
    public static String[] getSecondaryRewardIds() {
        // Nothing is computed or cached between calls; each call reads the field afresh. A new
        // array assigned to secondaryRewardIds shows up on the next call, while a caller keeping
        // an older result still holds the previous array. The result has 264 entries unless the
        // field has been replaced.
        return secondaryRewardIds;
    }

    /**
     * Returns the bonusIds array itself, not a copy, with its sticker run first and its reward run
     * second. Sorting the result in place, for example with Arrays.sort, would reorder the table
     * for every other reader too. In natural String order "reward257" comes before "sticker246",
     * because 'r' precedes 's', so such a sort would move the whole reward run to the front.
     */
    public static String[] getBonusIds() {
        // Reads the field at call time with no null check and no copy. If bonusIds has been set to
        // null, callers receive null. If it has been replaced, they receive the new array, whose
        // length may differ from the 72 entries of the initializer.
        return bonusIds;
    }

    /**
     * Returns the rewardIds array itself rather than a copy, so the 39-entry table is shared with
     * the field and with every other caller. A caller that needs a private list it may change
     * should copy it first, for instance with clone or Arrays.copyOf. Any write to the returned
     * array is a write to the table.
     */
    public static String[] getRewardIds() {
        // Each call reads the field anew and returns that reference unchanged. The ids end in
        // plain decimal numbers without leading zeros, so sorting this result in place by String
        // order would give reward1, reward10, reward11 through reward19, then reward2, reward20
        // and so on. That new order would be the one every other reader then sees.
        return rewardIds;
    }

    /**
     * Returns the stickerIds array itself, the 1326-entry table that mixes sticker and reward
     * prefixes. No copy is made, so a caller that stores the result and later edits it changes the
     * table for the field and for every other caller. A null or replaced field is passed through
     * as it is.
     */
    public static String[] getStickerIds() {
        // The reference is handed back exactly as read, so two calls with no assignment in between
        // return the same object, which == confirms. A loop that looks for one id with equals
        // compares against each element in turn until a match. On this table the worst case visits
        // all 1326 entries.
        return stickerIds;
    }
}
